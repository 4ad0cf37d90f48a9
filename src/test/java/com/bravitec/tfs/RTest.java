/*
 * Runs aapt to write the resource symbol list into a temporary directory, then uses reflection to
 * check that every constant in each nested class of R, except R.styleable, appears in R.txt with
 * the same name and value.
 */
package com.bravitec.tfs;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;

public class RTest {
    @Test
    public void aaptGivesEachResourceTheIdInR() throws Exception {
        String dir = Files.createTempDirectory("r").toString();
        // waitFor blocks until aapt finishes, so R.txt exists before it is read.
        new ProcessBuilder("aapt", "package", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-J", dir, "--output-text-symbols", dir)
                .inheritIO().start().waitFor();
        List<String> symbols = Files.readAllLines(new File(dir, "R.txt").toPath());
        for (Class<?> type : R.class.getClasses())
            if (type != R.styleable.class)
                for (Field field : type.getFields()) {
                    // A field named icon in R.drawable holding 0x7f020000 becomes "int drawable
                    // icon 0x7f020000", which must match a whole R.txt line.
                    String line = String.format("int %s %s 0x%08x", type.getSimpleName(), field.getName(), field.getInt(null));
                    assertTrue(line, symbols.contains(line));
                }
    }
}
