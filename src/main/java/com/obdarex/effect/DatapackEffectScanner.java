/*
 * Collects status effect definitions from two sources into one list for registration. scan reads
 * the data folder under DatapackItemScanner.resolveBaseDir first, then the data packed at
 * assets/obdarex/data in the mod's own resources. Both sources go through scanDataDir, which looks
 * one level into each namespace's effect folder and hands every .json file to parseJsonFile. A
 * missing source, an unreadable folder or a bad file is logged and skipped rather than thrown.
 */
package com.obdarex.effect;

import com.obdarex.Obdarex;
import com.obdarex.item.DatapackItemScanner;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

public class DatapackEffectScanner {

    private static final String DATA_FOLDER = "data";
    private static final String EFFECT_FOLDER = "effect";
    /**
     * A namespace folder with this name is skipped in both sources, so no effect is ever collected
     * for the game's own namespace.
     */
    private static final String IGNORED_NAMESPACE = "minecraft";
    /**
     * The built-in data sits inside the mod's resources, so it is located through the class loader
     * rather than as a path on disk.
     */
    private static final String JAR_DATA_PATH = "assets/obdarex/" + DATA_FOLDER;
    private static final Gson GSON = new Gson();

    /**
     * Same sources and rules as DatapackItemScanner: the data root on disk first, then the
     * built-in data, both lists appended without merging.
     */
    public static List<CustomEffectData> scan() {
        List<CustomEffectData> result = new ArrayList<>();
        // scanDataDir catches its own I/O errors, so this call can sit outside the try; a failure
        // on disk still lets the built-in data load afterwards.
        scanDataDir(DatapackItemScanner.resolveBaseDir().resolve(DATA_FOLDER), result);

        try {
            URL resourceUrl = Obdarex.class.getClassLoader().getResource(JAR_DATA_PATH);
            if (resourceUrl == null) {
                Obdarex.LOGGER.info("[ObdaRex] JAR内未找到内置数据目录: {}", JAR_DATA_PATH);
                // Returns only the disk entries when the resources hold no such folder.
                return result;
            }
            URI uri = resourceUrl.toURI();
            // A packed jar needs its own zip file system; a class folder is read as plain files.
            if ("jar".equals(uri.getScheme())) {
                // A jar: URI can only be read through a zip file system. The try-with-resources
                // closes that file system once the scan has copied every result into the list.
                try (FileSystem fileSystem = FileSystems.newFileSystem(uri, Collections.emptyMap())) {
                    scanDataDir(fileSystem.getPath(JAR_DATA_PATH), result);
                }
            } else {
                // A file: URI, as when the resources are a plain folder, is read directly with no
                // extra file system.
                scanDataDir(Path.of(uri), result);
            }
        } catch (Exception e) {
            Obdarex.LOGGER.error("[ObdaRex] 从JAR扫描数据失败: {}", JAR_DATA_PATH, e);
        }
        return result;
    }

    /**
     * Adds every effect under dataDir/<namespace>/effect/*.json, the minecraft namespace skipped.
     */
    private static void scanDataDir(Path dataDir, List<CustomEffectData> result) {
        // A missing root is an expected case, so it is logged at info level and not as an error.
        if (!Files.isDirectory(dataDir)) {
            Obdarex.LOGGER.info("[ObdaRex] 未找到数据目录: {}", dataDir);
            return;
        }

        try (Stream<Path> namespaceDirs = Files.list(dataDir)) {
            // The cast lets a for loop walk the Stream while the surrounding try still closes it.
            for (Path nsDir : (Iterable<Path>) namespaceDirs::iterator) {
                String namespace = nsDir.getFileName().toString();
                Path effectDir = nsDir.resolve(EFFECT_FOLDER);
                // This check also skips plain files at the top level, because resolving effect
                // under a file never gives a directory.
                if (IGNORED_NAMESPACE.equals(namespace) || !Files.isDirectory(effectDir)) continue;

                // Files.list does not recurse, so JSON files in subfolders of effect are never
                // read.
                try (Stream<Path> jsonFiles = Files.list(effectDir)) {
                    for (Path jsonFile : (Iterable<Path>) jsonFiles::iterator) {
                        if (!jsonFile.toString().endsWith(".json")) continue;

                        CustomEffectData data = parseJsonFile(namespace, jsonFile);
                        if (data != null) {
                            result.add(data);
                        }
                    }
                } catch (IOException e) {
                    // A failure here drops only this namespace; the loop continues with the next
                    // one.
                    Obdarex.LOGGER.warn("[ObdaRex] 无法读取目录: {}", effectDir, e);
                }
            }
        } catch (IOException e) {
            // This catch is reached only when the root itself cannot be listed, and it ends the
            // scan of this source.
            Obdarex.LOGGER.error("[ObdaRex] 扫描数据目录失败: {}", dataDir, e);
        }
    }

    /**
     * Returns null, after logging, for an empty file, a missing or blank effect_id, bad JSON or a
     * read error. The namespace comes from the folder name.
     */
    private static CustomEffectData parseJsonFile(String namespace, Path jsonFile) {
        try (InputStreamReader reader = new InputStreamReader(Files.newInputStream(jsonFile), StandardCharsets.UTF_8)) {
            CustomEffectData data = GSON.fromJson(reader, CustomEffectData.class);
            if (data == null) {
                Obdarex.LOGGER.warn("[ObdaRex] JSON解析结果为空，跳过: {}", jsonFile.getFileName());
                return null;
            }
            // Set from the folder name, overwriting any namespace key the JSON itself contains, so
            // a file cannot place its effect in another namespace.
            data.namespace = namespace;

            // isBlank also rejects an id made only of whitespace, such as "  ".
            if (data.effectId == null || data.effectId.isBlank()) {
                Obdarex.LOGGER.warn("[ObdaRex] 缺少必要字段 effect_id，跳过: {}", jsonFile.getFileName());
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
}
