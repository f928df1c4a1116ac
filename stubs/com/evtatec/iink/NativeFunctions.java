/*
 * Stand-in for the handwriting-recognition engine's native layer (com.evtatec.iink): packages,
 * parts and parameter sets kept in memory under numeric references; save writes a package's part
 * list to its file.
 */
package com.evtatec.iink;

import com.evtatec.iink.graphics.Rectangle;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class NativeFunctions {
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, Object> OBJECTS = new ConcurrentHashMap<>();
    private static final Map<Long, Configuration> CONFIGURATIONS = new ConcurrentHashMap<>();

    private static class Package {
        String path;
        List<Long> parts = new ArrayList<>();
        long metadata = createParameterSet();
    }

    private static class Part {
        String id;
        String type;
        long metadata = createParameterSet();
    }

    private static long put(Object o) {
        long ref = NEXT.getAndIncrement();
        OBJECTS.put(ref, o);
        return ref;
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(long ref) {
        Object o = OBJECTS.get(ref);
        if (o == null) {
            throw new IllegalStateException("no native object " + ref);
        }
        return (T) o;
    }

    static long createParameterSet() {
        return put(new HashMap<String, Object>());
    }

    static Object getValue(long ref, String key) {
        return NativeFunctions.<Map<String, Object>>get(ref).get(key);
    }

    static void setValue(long ref, String key, Object value) {
        NativeFunctions.<Map<String, Object>>get(ref).put(key, value);
        Configuration configuration = CONFIGURATIONS.get(ref);
        if (configuration != null) {
            configuration.configurationChanged();
        }
    }

    static void setConfigurationListener(long ref, Configuration configuration) {
        get(ref);
        CONFIGURATIONS.put(ref, configuration);
    }

    static long createPackage(String path) {
        Package p = new Package();
        p.path = path;
        return put(p);
    }

    static void save(long ref) throws IOException {
        Package p = get(ref);
        saveAs(ref, p.path);
    }

    static void saveToTemp(long ref) throws IOException {
        Package p = get(ref);
        saveAs(ref, p.path + "-tmp");
    }

    /**
     * Writes only one "id type" line per part to the file in this stub, unlike the engine, which
     * saves the parts' whole content in the package.
     */
    static void saveAs(long ref, String path) throws IOException {
        Package p = get(ref);
        try (FileWriter out = new FileWriter(new File(path))) {
            for (long partRef : p.parts) {
                Part part = get(partRef);
                out.write(part.id + " " + part.type + "\n");
            }
        }
    }

    static int getPartCount(long ref) {
        return NativeFunctions.<Package>get(ref).parts.size();
    }

    static long getPartByIndex(long ref, int index) {
        return NativeFunctions.<Package>get(ref).parts.get(index);
    }

    static long getPartById(long ref, String id) {
        for (long partRef : NativeFunctions.<Package>get(ref).parts) {
            if (NativeFunctions.<Part>get(partRef).id.equals(id)) {
                return partRef;
            }
        }
        throw new IllegalArgumentException("no part " + id);
    }

    static int indexOfPart(long ref, long partRef) {
        return NativeFunctions.<Package>get(ref).parts.indexOf(partRef);
    }

    static long createPart(long ref, String type) {
        Part part = new Part();
        part.type = type;
        long partRef = put(part);
        part.id = "part-" + partRef;
        NativeFunctions.<Package>get(ref).parts.add(partRef);
        return partRef;
    }

    static void removePart(long ref, long partRef) {
        NativeFunctions.<Package>get(ref).parts.remove(partRef);
    }

    static long clonePart(long ref, long partRef) {
        return createPart(ref, NativeFunctions.<Part>get(partRef).type);
    }

    /**
     * Only checks that the part exists and creates an empty file in this stub, unlike the engine,
     * which writes the object's data there.
     */
    static void extractObject(long ref, String id, String path) throws IOException {
        getPartById(ref, id);
        new File(path).createNewFile();
    }

    static long getPackageMetadata(long ref) {
        return NativeFunctions.<Package>get(ref).metadata;
    }

    static void setPackageMetadata(long ref, long metadataRef) {
        NativeFunctions.<Package>get(ref).metadata = metadataRef;
    }

    static void destroyPackage(long ref) {
        OBJECTS.remove(ref);
    }

    static void destroyPart(long ref) {
    }

    static String getPartId(long ref) {
        return NativeFunctions.<Part>get(ref).id;
    }

    static String getPartType(long ref) {
        return NativeFunctions.<Part>get(ref).type;
    }

    /**
     * Always a zero-size rectangle in this stub, unlike the engine, which gives the extent of the
     * part's content.
     */
    static Rectangle getPartViewBox(long ref) {
        get(ref);
        return new Rectangle(0, 0, 0, 0);
    }

    static long getPartMetadata(long ref) {
        return NativeFunctions.<Part>get(ref).metadata;
    }

    static void setPartMetadata(long ref, long metadataRef) {
        NativeFunctions.<Part>get(ref).metadata = metadataRef;
    }
}
