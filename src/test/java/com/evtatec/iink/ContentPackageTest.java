/*
 * Checks creating an Engine from certificate bytes, being notified when its Configuration changes,
 * creating, finding and removing parts in a ContentPackage, and writing package metadata back.
 */
package com.evtatec.iink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContentPackageTest {
    @Test
    public void anEngineFromACertificateHoldsPartsMetadataAndItsConfiguration() {
        try {
            // Empty certificate bytes are rejected, while three arbitrary bytes are accepted
            // below.
            Engine.create(new byte[0]);
            fail("started without a certificate");
        } catch (IllegalArgumentException expected) {
        }
        Engine engine = Engine.create(new byte[]{1, 2, 3});
        Configuration configuration = engine.getConfiguration();
        List<Configuration> told = new ArrayList<>();
        // One setString produces exactly one notification, carrying the changed Configuration
        // itself.
        configuration.addListener(told::add);
        configuration.setString("lang", "zh_CN");
        assertEquals(Collections.singletonList(configuration), told);

        ContentPackage pkg = engine.createPackage(new File("page.iink"));
        ContentPart text = pkg.createPart("Text");
        ContentPart math = pkg.createPart("Math");
        try {
            // Only "Text" and "Math" are accepted here; "Music" throws.
            pkg.createPart("Music");
            fail("unknown type");
        } catch (IllegalArgumentException expected) {
        }
        assertEquals("Math", pkg.getPart(math.getId()).getType());
        pkg.removePart(text);
        assertEquals(1, pkg.getPartCount());
        // Removing the first part leaves math at index 0.
        assertEquals(0, pkg.indexOfPart(math));

        ParameterSet metadata = pkg.getMetadata();
        metadata.setString("title", "天");
        // The returned set is edited, then written back with setMetadata before being read again.
        pkg.setMetadata(metadata);
        assertEquals("天", pkg.getMetadata().getString("title", ""));
    }
}
