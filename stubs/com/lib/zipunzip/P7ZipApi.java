// Stand-in for com.lib.zipunzip.P7ZipApi, an outside native 7-Zip command library that no registry
// serves. Written from its callers in this tree, it runs the two command forms they build and returns
// 7-Zip's exit codes (0 success, 2 fault or wrong/missing password, 7 command error), handing the
// archive work to commons-compress (7z, tar) and zip4j (zip).
package com.lib.zipunzip;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class P7ZipApi {

    /**
     * Runs "7z x '<archive>' '-o<dir>' -aoa [-p<password>]" or
     * "7z a -t<zip|tar|7z> '<archive>' '<source>' ['-p<password>']", split as a POSIX shell splits
     * words, and blocks until done.
     */
    public static int executeCommand(String command) {
        List<String> args = split(command);
        if (args == null || args.size() < 2 || !args.get(0).equals("7z")) {
            return 7;
        }
        boolean extract = args.get(1).equals("x");
        if (!extract && !args.get(1).equals("a")) {
            return 7;
        }
        String output = null;
        String type = null;
        char[] password = null;
        List<String> paths = new ArrayList<>();
        for (String arg : args.subList(2, args.size())) {
            if (extract && arg.startsWith("-o")) {
                output = arg.substring(2);
            } else if (!extract && arg.startsWith("-t")) {
                type = arg.substring(2);
            } else if (arg.startsWith("-p")) {
                // An empty -p (empty password field) counts as no password.
                password = arg.length() > 2 ? arg.substring(2).toCharArray() : null;
            } else if (extract && arg.equals("-aoa")) {
                continue;
            } else if (arg.startsWith("-")) {
                // Any switch not listed above gives 7 here, whereas 7-Zip itself accepts many more
                // switches for these commands, such as -y or -mx.
                return 7;
            } else {
                paths.add(arg);
            }
        }
        try {
            if (extract) {
                if (paths.size() != 1 || output == null || output.isEmpty()) {
                    return 7;
                }
                return extract(new File(paths.get(0)), new File(output), password);
            }
            if (paths.size() != 2 || !("zip".equals(type) || "tar".equals(type) || "7z".equals(type))) {
                return 7;
            }
            File archive = new File(paths.get(0));
            if (!archive.getName().contains(".")) {
                archive = new File(archive.getPath() + "." + type);
            }
            return create(type, archive, new File(paths.get(1)), password);
        } catch (IOException | RuntimeException e) {
            // Wrong or missing password, a file that is no archive, unreadable or unwritable files.
            return 2;
        }
    }

    // Splits into words: blanks separate, '...' keeps its text as is, a backslash escapes the next
    // character, and pieces with no blank between them join into one word. Null if a quote is left open.
    private static List<String> split(String command) {
        List<String> words = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        boolean inWord = false;
        for (int i = 0; i < command.length(); i++) {
            char c = command.charAt(i);
            if (c == '\'') {
                int end = command.indexOf('\'', i + 1);
                if (end < 0) {
                    return null;
                }
                word.append(command, i + 1, end);
                i = end;
                inWord = true;
            } else if (c == '\\' && i + 1 < command.length()) {
                word.append(command.charAt(++i));
                inWord = true;
            } else if (c == ' ' || c == '\t') {
                if (inWord) {
                    words.add(word.toString());
                    word.setLength(0);
                    inWord = false;
                }
            } else {
                word.append(c);
                inWord = true;
            }
        }
        if (inWord) {
            words.add(word.toString());
        }
        return words;
    }

    private static int extract(File archive, File outDir, char[] password) throws IOException {
        String format;
        try (InputStream in = new BufferedInputStream(new FileInputStream(archive))) {
            format = ArchiveStreamFactory.detect(in);
        }
        if (!outDir.isDirectory() && !outDir.mkdirs()) {
            return 2;
        }
        if (format.equals(ArchiveStreamFactory.ZIP) || format.equals(ArchiveStreamFactory.JAR)) {
            try (ZipFile zip = new ZipFile(archive, password)) {
                zip.extractAll(outDir.getPath());
            }
        } else if (format.equals(ArchiveStreamFactory.SEVEN_Z)) {
            SevenZFile.Builder builder = SevenZFile.builder().setFile(archive);
            if (password != null) {
                builder.setPassword(password);
            }
            try (SevenZFile sevenZ = builder.get()) {
                SevenZArchiveEntry entry;
                while ((entry = sevenZ.getNextEntry()) != null) {
                    File target = target(outDir, entry.getName());
                    if (entry.isDirectory()) {
                        target.mkdirs();
                    } else {
                        target.getParentFile().mkdirs();
                        try (OutputStream out = new FileOutputStream(target)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = sevenZ.read(buffer)) > 0) {
                                out.write(buffer, 0, n);
                            }
                        }
                    }
                }
            }
        } else if (format.equals(ArchiveStreamFactory.TAR)) {
            try (TarArchiveInputStream tar = new TarArchiveInputStream(new BufferedInputStream(new FileInputStream(archive)))) {
                TarArchiveEntry entry;
                while ((entry = tar.getNextEntry()) != null) {
                    File target = target(outDir, entry.getName());
                    if (entry.isDirectory()) {
                        target.mkdirs();
                    } else if (entry.isFile()) {
                        target.getParentFile().mkdirs();
                        Files.copy(tar, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        } else {
            // Only zip (or jar), 7z and tar archives are read here, so any other format, such as
            // rar or gzip, gives 2. 7-Zip itself extracts those formats as well.
            return 2;
        }
        return 0;
    }

    // The entry's file under the output folder; like 7-Zip, nothing is written outside it.
    private static File target(File outDir, String name) throws IOException {
        File target = new File(outDir, name);
        if (!target.getCanonicalPath().startsWith(outDir.getCanonicalPath() + File.separator)) {
            throw new IOException("Entry outside the output folder: " + name);
        }
        return target;
    }

    // Writes a new archive holding the source under its own name; a tar takes no password.
    private static int create(String type, File archive, File source, char[] password) throws IOException {
        if (!source.exists()) {
            return 2;
        }
        Map<File, String> files = new LinkedHashMap<>();
        collect(source, source.getName(), files);
        // Deleting the old archive first means the result holds only the source. 7-Zip's a command
        // instead adds to an archive that already exists.
        Files.deleteIfExists(archive.toPath());
        if (type.equals("zip")) {
            ZipParameters parameters = new ZipParameters();
            if (password != null) {
                parameters.setEncryptFiles(true);
                parameters.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
            }
            try (ZipFile zip = new ZipFile(archive, password)) {
                if (source.isDirectory()) {
                    zip.addFolder(source, parameters);
                } else {
                    zip.addFile(source, parameters);
                }
            }
        } else if (type.equals("7z")) {
            try (SevenZOutputFile sevenZ = new SevenZOutputFile(archive, password)) {
                for (Map.Entry<File, String> item : files.entrySet()) {
                    File file = item.getKey();
                    sevenZ.putArchiveEntry(sevenZ.createArchiveEntry(file, item.getValue()));
                    if (file.isFile()) {
                        sevenZ.write(file.toPath());
                    }
                    sevenZ.closeArchiveEntry();
                }
            }
        } else {
            try (TarArchiveOutputStream tar = new TarArchiveOutputStream(new BufferedOutputStream(new FileOutputStream(archive)))) {
                tar.setLongFileMode(TarArchiveOutputStream.LONGFILE_POSIX);
                for (Map.Entry<File, String> item : files.entrySet()) {
                    File file = item.getKey();
                    tar.putArchiveEntry(tar.createArchiveEntry(file, item.getValue()));
                    if (file.isFile()) {
                        Files.copy(file.toPath(), tar);
                    }
                    tar.closeArchiveEntry();
                }
            }
        }
        return 0;
    }

    // The file and everything below it with their entry names, folders before their contents.
    private static void collect(File file, String name, Map<File, String> files) {
        files.put(file, name);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                collect(child, name + "/" + child.getName(), files);
            }
        }
    }
}
