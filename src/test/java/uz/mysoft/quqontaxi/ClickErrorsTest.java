package uz.mysoft.quqontaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.File;

/** The Kotlin error types of uz.click.mobilesdk compile into the app beside its Java code. */
public class ClickErrorsTest {

    @Test
    public void everyKotlinErrorTypeIsAnExceptionInTheApp() throws Exception {
        // The relative path needs the module directory as working directory. Exactly 18 files are
        // expected, so adding or removing one means changing this count.
        File[] sources = new File("src/main/java/uz/click/mobilesdk/core/errors").listFiles();
        assertEquals(18, sources.length);
        for (File source : sources) {
            // Each file name without ".kt" must match a class name in that package.
            Class<?> type = Class.forName("uz.click.mobilesdk.core.errors." + source.getName().replace(".kt", ""));
            assertTrue(source.getName(), Exception.class.isAssignableFrom(type));
        }
    }
}
