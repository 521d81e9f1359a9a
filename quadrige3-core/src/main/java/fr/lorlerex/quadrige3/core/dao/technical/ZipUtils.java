package fr.lorlerex.quadrige3.core.dao.technical;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;

/**
 * Zip archives of a directory tree; entry names are relative to the archived directory.
 */
public class ZipUtils {

    protected ZipUtils() {
    }

    /**
     * Zips every file under sourceDirectory into zipFile, creating its directory.
     *
     * @param deleteAfter delete sourceDirectory once the archive is written
     */
    public static void compressFilesInPath(Path sourceDirectory, Path zipFile, boolean deleteAfter) throws IOException {
        List<Path> files;
        try (Stream<Path> walk = java.nio.file.Files.walk(sourceDirectory)) {
            files = walk.filter(java.nio.file.Files::isRegularFile).collect(Collectors.toList());
        }
        java.nio.file.Files.createDirectories(zipFile.toAbsolutePath().getParent());
        try (ZipOutputStream zip = new ZipOutputStream(java.nio.file.Files.newOutputStream(zipFile))) {
            for (Path file : files) {
                zip.putNextEntry(new ZipEntry(sourceDirectory.relativize(file).toString().replace('\\', '/')));
                java.nio.file.Files.copy(file, zip);
                zip.closeEntry();
            }
        }
        if (deleteAfter) {
            FileUtils.deleteDirectory(sourceDirectory.toFile());
        }
    }

    /**
     * Unzips zipFile into targetDirectory; an entry that would land outside it is refused.
     *
     * @param deleteAfter delete zipFile once it is unpacked
     */
    public static void uncompressFileToPath(Path zipFile, Path targetDirectory, boolean deleteAfter) throws IOException {
        Path target = targetDirectory.toAbsolutePath().normalize();
        // ZipFile reads the central directory: a file that is not a zip raises an IOException
        try (ZipFile zip = new ZipFile(zipFile.toFile())) {
            for (ZipEntry entry : Collections.list(zip.entries())) {
                Path file = target.resolve(entry.getName()).normalize();
                if (!file.startsWith(target)) {
                    throw new IOException("Zip entry outside the target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    java.nio.file.Files.createDirectories(file);
                    continue;
                }
                java.nio.file.Files.createDirectories(file.getParent());
                try (InputStream in = zip.getInputStream(entry)) {
                    java.nio.file.Files.copy(in, file, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        if (deleteAfter) {
            java.nio.file.Files.delete(zipFile);
        }
    }
}
