package com.landero.ecm.engine.io;

import com.landero.ecm.engine.exceptions.EcmException;
import com.landero.ecm.engine.exceptions.EcmSimpleException;
import com.landero.ecm.engine.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiPredicate;
import java.util.stream.Stream;

public class IOUtils {

    private IOUtils() {
    }

    public static String convertPathSeparators(String text, char newSeparator) {
        // Null input returns null.
        if (text == null) {
            return text;
        }

        String convertedText = text;

        // Dots count as separators too, so an extension's dot is replaced as well. For example,
        // "a.b\\c.txt" with '/' gives "a/b/c/txt".
        convertedText = StringUtils.replaceCharacter(convertedText, '.', newSeparator);
        convertedText = StringUtils.replaceCharacter(convertedText, '/', newSeparator);
        convertedText = StringUtils.replaceCharacter(convertedText, '\\', newSeparator);

        return convertedText;
    }

    /*
     * Convert any path separators in a given text to the file separator used on a given OS
     */
    public static String convertPathToNativeSeparator(String path) {
        return IOUtils.convertPathSeparators(path, IOConstants.NATIVE_PATH_SEPARATOR_CHAR);
    }

    /*
     * Convert any path separators in a given text to the file separator used in Java code
     */
    public static String convertPathToJavaSeparator(String path) {
        return IOUtils.convertPathSeparators(path, IOConstants.JAVA_FILE_SEPARATOR_CHAR);
    }

    /*
	 * Given a folder path and a filename, returns a Java File object referencing
	 * the file with that name inside the folder in OS independent manner
	 */
    public static File createFile(String folderPath, String filename) throws EcmException {
        // Returns an existing file untouched. Otherwise it creates the missing folders first, then
        // an empty file.
        String fullPath = folderPath + IOConstants.NATIVE_PATH_SEPARATOR + filename;
        if (fileExists(fullPath)) {
            return new File(fullPath);
        } else {
            createFolder(folderPath);
            return createFile(fullPath);
        }
    }

    /**
     * Returns true whenever the path exists, even if it is a plain file. mkdirs also creates
     * missing parent folders.
     */
    public static boolean createFolder(String folderPath) {
        File folder = new File(folderPath);
        if (folder.exists()) {
            return true;
        } else {
            return folder.mkdirs();
        }
    }

    public static List<String> readLines(String fileName) throws IOException {
        Path path = Paths.get(fileName);
        List<String> lines = new ArrayList<>();
        // Files.lines decodes as UTF-8. Malformed input throws UncheckedIOException while reading.
        // The try closes the stream so the file handle is released.
        try (Stream<String> streamOfLines = Files.lines(path)) {
            streamOfLines.forEach(lines::add);
        }
        return lines;
    }

    /*
	 * Given the full filename returns whether it exists as the file
	 */
    public static boolean fileExists(String filename) {
        File file = new File(filename);
        return file.exists();
    }

    /*
	 * Create a new file. In case the file can not be created (e.g. because it already
	 * exists), an FileNotCreatedException is thrown.
	 */
    public static File createFile(String filename) throws EcmException {
        try {
            File file = new File(filename);
            // createNewFile returns false when the file already exists. I/O failures are wrapped
            // in EcmSimpleException.
            boolean isCreated = file.createNewFile();
            if (!isCreated) {
                throw new FileNotCreatedException(filename);
            }
            return file;
        } catch (IOException e) {
            throw new EcmSimpleException(e);
        }
    }

    public static BiPredicate<Path, BasicFileAttributes> createExtensionMatcher(String fileExtension) {
        // Matches only paths whose string ends with IOConstants.JAVA_FILE_SEPARATOR followed by
        // fileExtension. The attributes are ignored.
        return (path, attr) -> path.toString().endsWith(IOConstants.JAVA_FILE_SEPARATOR + fileExtension);
    }

    public static byte[] readBytes(InputStream ios) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Reads 16384-byte chunks until read returns -1. The stream is left open for the caller.
        byte[] data = new byte[16384];
        int numberOfBytesRead;
        while ((numberOfBytesRead = ios.read(data, 0, data.length)) >= 0) {
            buffer.write(data, 0, numberOfBytesRead);
        }
        buffer.flush();
        return buffer.toByteArray();
    }

    public static void writeBytes(String filename, byte[] content) throws IOException {
        // Replaces the content of any existing file.
        try (FileOutputStream ios = new FileOutputStream(filename)) {
            ios.write(content);
        }
    }

    public static InputStream getInputStream(String path) {
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        // Returns null when no resource exists at path. The lookup uses the current thread's
        // context class loader.
        return classLoader.getResourceAsStream(path);
    }
}
