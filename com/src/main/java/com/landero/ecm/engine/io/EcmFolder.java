package com.landero.ecm.engine.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.List;
import java.util.function.BiPredicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class EcmFolder {

    private String basePath;

    public EcmFolder(String path) {
        // A null path means the current folder ".".
        basePath = path == null ? IOConstants.CURRENT_FOLDER : path;
    }

    public String getPath() {
        return basePath;
    }

    /*
	 * Lists all folders (folder names) that are inside of a specified folder (name)
	 */
    public static List<String> getSubfolders(String path) {
        // Not recursive. A path that is missing or is not a folder gives an empty list, since
        // File.list returns null then.
        return Stream.ofNullable(new File(path).list()).flatMap(Stream::of)
                .map(fileName -> new File(path, fileName))
                .filter(File::isDirectory)
                .map(File::getName)
                .collect(Collectors.toList());
    }

    /*
	 * List all folders (folder names) that are inside of the current folder.
	 */
    public List<String> getSubfolders() {
        return getSubfolders(basePath);
    }

    /*
	 * Creates the specified folder (i.e. also creates all parent folders) if they
	 * do not exist yet.
	 */
    public boolean create() {
        File folder = new File(basePath);
        if (folder.exists()) {
            return true;
        } else {
            // Returns true when anything already exists at the path, and false when the folders
            // could not be created.
            return folder.mkdirs();
        }
    }

    public List<String> getFilesByExtension(String fileExtension) throws IOException {
        // Searches subfolders at any depth but returns bare file names, so names from different
        // folders may repeat.
        BiPredicate<Path, BasicFileAttributes> extensionMatcher = IOUtils.createExtensionMatcher(fileExtension);
        return getFiles(extensionMatcher)
                .map(path -> path.toFile().getName())
                .collect(Collectors.toList());
    }

    public Stream<Path> getFiles(BiPredicate<Path, BasicFileAttributes> matcher) throws IOException {
        // The stream holds open directory handles, so the caller should close it, for example with
        // try-with-resources.
        return Files.find(Paths.get(basePath), Integer.MAX_VALUE, matcher);
    }
}
