/*
 * Collects custom item definitions from two sources: JSON files under
 * <base>/data/<namespace>/item/ on disk, then the same layout under assets/obdarex/data among the
 * mod's resources. Both walks skip the minecraft namespace, non-directories and non-.json files.
 * Each file goes to a parser that sets the namespace and drops entries without item_id. Every
 * failure is logged and skipped, so scan returns a list, possibly empty, instead of throwing.
 * resolveBaseDir picks the disk root from where the mod's code is located.
 */
package com.obdarex.item;

import com.obdarex.Obdarex;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

public class DatapackItemScanner {

    private static final String DATA_FOLDER = "data";
    private static final String ITEM_FOLDER = "item";
    private static final String IGNORED_NAMESPACE = "minecraft";
    private static final Gson GSON = new Gson();

    /**
     * Disk entries come before packaged ones, and ModItems keeps the first of any duplicate ids,
     * so a disk file overrides a packaged one with the same namespace and item_id.
     */
    public static List<CustomItemData> scan() {
        List<CustomItemData> result = new ArrayList<>();
        result.addAll(scanFromFileSystem());
        result.addAll(scanFromJar());
        return result;
    }

    private static List<CustomItemData> scanFromFileSystem() {
        List<CustomItemData> result = new ArrayList<>();

        // The base is resolved again on every call, and only its data subfolder is walked.
        Path baseDir = resolveBaseDir().resolve(DATA_FOLDER);
        if (!Files.isDirectory(baseDir)) {
            Obdarex.LOGGER.info("[ObdaRex] 未找到数据目录: {}", baseDir);
            return result;
        }

        // Files.list gives no fixed order, so the order of entries, and with it which duplicate
        // wins within one source, can vary.
        try (Stream<Path> namespaceDirs = Files.list(baseDir)) {
            for (Path nsDir : (Iterable<Path>) namespaceDirs::iterator) {
                // Loose files at the data level are ignored.
                if (!Files.isDirectory(nsDir)) continue;

                String namespace = nsDir.getFileName().toString();

                // The namespace is the folder name; minecraft folders are never read.
                if (IGNORED_NAMESPACE.equals(namespace)) continue;

                Path itemDir = nsDir.resolve(ITEM_FOLDER);
                if (!Files.isDirectory(itemDir)) continue;

                try (Stream<Path> jsonFiles = Files.list(itemDir)) {
                    for (Path jsonFile : (Iterable<Path>) jsonFiles::iterator) {
                        if (!jsonFile.toString().endsWith(".json")) continue;

                        CustomItemData data = parseJsonFile(namespace, jsonFile);
                        if (data != null) {
                            result.add(data);
                        }
                    }
                } catch (IOException e) {
                    // Only this namespace is lost; the outer loop goes on to the next one.
                    Obdarex.LOGGER.warn("[ObdaRex] 无法读取目录: {}", itemDir, e);
                }
            }
        } catch (IOException e) {
            // A failure in the outer listing stops the walk but keeps the entries already
            // collected.
            Obdarex.LOGGER.error("[ObdaRex] 扫描数据目录失败: {}", baseDir, e);
        }

        return result;
    }

    private static List<CustomItemData> scanFromJar() {
        List<CustomItemData> result = new ArrayList<>();
        // The URL found below may point into a jar or into a plain directory, and both cases are
        // handled.
        String jarResourcePath = "assets/obdarex/" + DATA_FOLDER;

        try {
            URL resourceUrl = Obdarex.class.getClassLoader().getResource(jarResourcePath);
            if (resourceUrl == null) {
                Obdarex.LOGGER.info("[ObdaRex] JAR内未找到内置数据目录: {}", jarResourcePath);
                return result;
            }

            URI uri = resourceUrl.toURI();
            FileSystem fileSystem = null;

            try {
                Path basePath;
                // A jar: URI needs its own FileSystem before it can be listed; it is opened here
                // and closed in finally, also on the early return below.
                if ("jar".equals(uri.getScheme())) {
                    fileSystem = FileSystems.newFileSystem(uri, Collections.emptyMap());
                    basePath = fileSystem.getPath(jarResourcePath);
                } else {
                    // A file: URI maps straight to a Path.
                    basePath = Path.of(uri);
                }

                if (!Files.isDirectory(basePath)) {
                    Obdarex.LOGGER.info("[ObdaRex] JAR内数据路径不是目录: {}", basePath);
                    return result;
                }

                try (Stream<Path> namespaceDirs = Files.list(basePath)) {
                    for (Path nsDir : (Iterable<Path>) namespaceDirs::iterator) {
                        if (!Files.isDirectory(nsDir)) continue;

                        String namespace = nsDir.getFileName().toString();

                        if (IGNORED_NAMESPACE.equals(namespace)) continue;

                        Path itemDir = nsDir.resolve(ITEM_FOLDER);
                        if (!Files.isDirectory(itemDir)) continue;

                        try (Stream<Path> jsonFiles = Files.list(itemDir)) {
                            for (Path jsonFile : (Iterable<Path>) jsonFiles::iterator) {
                                if (!jsonFile.toString().endsWith(".json")) continue;

                                CustomItemData data = parseJsonFromJar(namespace, jsonFile);
                                if (data != null) {
                                    result.add(data);
                                }
                            }
                        } catch (IOException e) {
                            Obdarex.LOGGER.warn("[ObdaRex] JAR内无法读取目录: {}", itemDir, e);
                        }
                    }
                }
            } finally {
                if (fileSystem != null) {
                    fileSystem.close();
                }
            }
        } catch (Exception e) {
            // Anything else, including a failure to open the jar file system, is logged, and
            // whatever was gathered so far is returned.
            Obdarex.LOGGER.error("[ObdaRex] 从JAR扫描数据失败: {}", jarResourcePath, e);
        }

        return result;
    }

    /**
     * Root is two levels above the mod's code location plus "obdarex": "/game/mods/mod.jar"
     * gives "/game/obdarex". If that fails or is not a directory, it falls back to
     * user.dir/obdarex.
     */
    public static Path resolveBaseDir() {
        try {
            String rawPath = Obdarex.class.getProtectionDomain()
                    .getCodeSource().getLocation().getPath();
            String decoded = URLDecoder.decode(rawPath, StandardCharsets.UTF_8);
            // On Windows the path looks like "/C:/game/mods/mod.jar"; dropping the first slash
            // gives "C:/game/mods/mod.jar", which Path.of accepts.
            if (decoded.startsWith("/") && decoded.length() > 2
                    && decoded.charAt(2) == ':') {
                decoded = decoded.substring(1);
            }
            Path modJarOrClassDir = Path.of(decoded).toAbsolutePath();
            // Going two parents up from "/game/mods/mod.jar" gives "/game"; if the path is too
            // short for that, either the null check below or the catch leads to the user.dir
            // fallback.
            Path versionDir = modJarOrClassDir.getParent().getParent();
            if (versionDir != null && Files.isDirectory(versionDir)) {
                Path obdarexDir = versionDir.resolve("obdarex");
                Obdarex.LOGGER.info("[ObdaRex] 检测到版本目录: {}, 数据根目录: {}", versionDir, obdarexDir);
                return obdarexDir;
            }
        } catch (Exception e) {
            Obdarex.LOGGER.warn("[ObdaRex] 无法通过mod位置推断版本目录，回退到默认路径", e);
        }
        return Path.of(System.getProperty("user.dir"), "obdarex");
    }

    /**
     * Returns null, after logging why, for any file that should be skipped; callers just drop
     * nulls.
     */
    private static CustomItemData parseJsonFile(String namespace, Path jsonFile) {
        try (InputStreamReader reader = new InputStreamReader(Files.newInputStream(jsonFile), StandardCharsets.UTF_8)) {
            CustomItemData data = GSON.fromJson(reader, CustomItemData.class);
            // Gson returns null for an empty file, which is skipped here.
            if (data == null) {
                Obdarex.LOGGER.warn("[ObdaRex] JSON解析结果为空，跳过: {}", jsonFile.getFileName());
                return null;
            }
            data.namespace = namespace;

            // item_id is the only required field, and a blank value counts as missing.
            if (data.itemId == null || data.itemId.isBlank()) {
                Obdarex.LOGGER.warn("[ObdaRex] 缺少必要字段 item_id，跳过: {}", jsonFile.getFileName());
                return null;
            }

            return data;
        } catch (JsonSyntaxException e) {
            Obdarex.LOGGER.warn("[ObdaRex] JSON格式错误，跳过: {} ({})", jsonFile.getFileName(), e.getMessage());
            return null;
        } catch (IOException e) {
            Obdarex.LOGGER.warn("[ObdaRex] 读取文件失败，跳过: {}", jsonFile.getFileName(), e);
            return null;
        }
    }

    /**
     * Same checks as parseJsonFile; the InputStream is its own resource, so it is closed even if
     * building the reader fails.
     */
    private static CustomItemData parseJsonFromJar(String namespace, Path jsonFile) {
        try (InputStream inputStream = Files.newInputStream(jsonFile);
             InputStreamReader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8)) {
            CustomItemData data = GSON.fromJson(reader, CustomItemData.class);
            if (data == null) {
                Obdarex.LOGGER.warn("[ObdaRex] JAR内JSON解析结果为空，跳过: {}", jsonFile.getFileName());
                return null;
            }
            data.namespace = namespace;

            if (data.itemId == null || data.itemId.isBlank()) {
                Obdarex.LOGGER.warn("[ObdaRex] JAR内缺少必要字段 item_id，跳过: {}", jsonFile.getFileName());
                return null;
            }

            return data;
        } catch (JsonSyntaxException e) {
            Obdarex.LOGGER.warn("[ObdaRex] JAR内JSON格式错误，跳过: {} ({})", jsonFile.getFileName(), e.getMessage());
            return null;
        } catch (IOException e) {
            Obdarex.LOGGER.warn("[ObdaRex] JAR内读取文件失败，跳过: {}", jsonFile.getFileName(), e);
            return null;
        }
    }
}
