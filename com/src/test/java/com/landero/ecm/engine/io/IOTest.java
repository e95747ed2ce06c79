/*
 * Exercises the file helpers in a temporary folder: creating files and folders, writing lines with
 * FileWriter and reading them back, reading and writing bytes, converting path separators, opening
 * class path resources, listing folders, and the buffered reader and writer builders with their
 * charsets and open options.
 */
package com.landero.ecm.engine.io;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IOTest {

    @TempDir
    Path folder;

    @Test
    void createsFilesAndFoldersOnce() throws Exception {
        String subfolder = folder.resolve("a/b").toString();

        // The missing parent folders a/b are created along the way.
        File file = IOUtils.createFile(subfolder, "data.txt");

        assertTrue(file.isFile());
        // The two-argument form returns an equal File for an existing file, while the one-argument
        // form throws for it.
        assertEquals(file, IOUtils.createFile(subfolder, "data.txt"));
        assertThrows(FileNotCreatedException.class, () -> IOUtils.createFile(file.getPath()));
        assertTrue(IOUtils.fileExists(file.getPath()));
        // createFolder returns true for a folder that already exists.
        assertTrue(IOUtils.createFolder(subfolder));
    }

    @Test
    void writesAndReadsLinesAndBytes() throws Exception {
        String filename = folder.resolve("lines.txt").toString();
        try (FileWriter writer = new FileWriter(filename)) {
            writer.writeln("first");
            writer.write("sec");
            // write(null) adds nothing and writeln(null) ends a line with no text, so the lines
            // read back are first, second and two empty ones.
            writer.write(null);
            writer.writeln("ond");
            writer.writeln();
            writer.writeln(null);
        }
        assertEquals(List.of("first", "second", "", ""), IOUtils.readLines(filename));
        // A new writer on the same file replaces its content instead of appending.
        try (FileWriter writer = new FileWriter(filename)) {
            writer.writeln("new");
        }
        assertEquals(List.of("new"), IOUtils.readLines(filename));

        byte[] bytes = { 0, 1, -2, 3 };
        String binary = folder.resolve("data.bin").toString();
        IOUtils.writeBytes(binary, bytes);
        assertArrayEquals(bytes, Files.readAllBytes(Path.of(binary)));
        byte[] large = new byte[40000];
        // The last byte is set to 9 so that losing or zero-filling the end of the data would fail
        // the check.
        large[39999] = 9;
        assertArrayEquals(large, IOUtils.readBytes(new ByteArrayInputStream(large)));
    }

    @Test
    void convertsPathSeparators() {
        // Dots, backslashes and slashes all become /, and in the Java form all three become dots.
        assertEquals("com/landero/ecm/x", IOUtils.convertPathToNativeSeparator("com.landero\\ecm/x"));
        assertEquals("com.landero.ecm.x", IOUtils.convertPathToJavaSeparator("com/landero\\ecm.x"));
        assertNull(IOUtils.convertPathSeparators(null, '/'));
    }

    @Test
    void readsClassPathResources() throws Exception {
        try (InputStream stream = IOUtils.getInputStream("texts.properties")) {
            assertTrue(new String(stream.readAllBytes(), StandardCharsets.UTF_8).startsWith("greeting="));
        }
        // A missing resource yields null rather than an exception.
        assertNull(IOUtils.getInputStream("no-such-resource"));
    }

    @Test
    void folderListsSubfoldersAndFilesByExtension() throws Exception {
        EcmFolder ecmFolder = new EcmFolder(folder.resolve("root").toString());
        assertTrue(ecmFolder.create());
        Files.createDirectories(folder.resolve("root/sub/deeper"));
        Files.writeString(folder.resolve("root/a.xml"), "");
        Files.writeString(folder.resolve("root/sub/deeper/b.xml"), "");
        Files.writeString(folder.resolve("root/sub/c.xmlx"), "");

        // Only direct subfolders are listed, but file search goes into nested folders and matches
        // the whole extension, so c.xmlx is left out; the names are sorted because no order is
        // promised.
        assertEquals(List.of("sub"), ecmFolder.getSubfolders());
        assertEquals(List.of("a.xml", "b.xml"), ecmFolder.getFilesByExtension("xml").stream().sorted().toList());
        // A null path falls back to the current folder.
        assertEquals(IOConstants.CURRENT_FOLDER, new EcmFolder(null).getPath());
    }

    @Test
    void readerAndWriterBuildersUseTheirCharsetAndOptions() throws Exception {
        Path path = folder.resolve("text.txt");
        try (BufferedWriter writer = new BufferedWriterBuilder().withPath(path).build()) {
            writer.write("čšž");
        }
        // Three letters taking 6 bytes shows that the default charset is UTF-8, at two bytes each.
        assertEquals(6, Files.size(path));
        try (BufferedWriter writer = new BufferedWriterBuilder().withPath(path.toString()).withCharset("ISO-8859-2")
                .withOption(StandardOpenOption.APPEND).build()) {
            writer.write("ć");
        }
        // Appending ć in ISO-8859-2 adds one byte, so 6 + 1 = 7, and APPEND keeps the earlier
        // content.
        assertEquals(7, Files.size(path));
        try (BufferedReader reader = new BufferedReaderBuilder().withPath(path).withCharset(StandardCharsets.ISO_8859_1).build()) {
            // Read as ISO-8859-1, each byte is one char, so the line has 7 chars.
            assertEquals(7, reader.readLine().length());
        }
        Files.writeString(path, "čšž");
        try (BufferedReader reader = new BufferedReaderBuilder().withPath(path.toString()).build()) {
            // Without withCharset, the reader also decodes UTF-8.
            assertEquals("čšž", reader.readLine());
        }
        // Building either one without a path throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new BufferedReaderBuilder().build());
        assertThrows(IllegalArgumentException.class, () -> new BufferedWriterBuilder().build());
    }
}
