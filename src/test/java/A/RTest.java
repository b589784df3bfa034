/*
 * Loads the app's resources under Robolectric and checks every public field of R.color, R.drawable
 * and R.raw against them. A shared helper reflects over one class's fields, checks each id's type
 * and entry name, and returns the fields so each test can load them with the matching Resources
 * call.
 */
package A;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    /** Checks that each id of the R class is a resource of the field's name and of the class's type. */
    private Field[] fieldsNamedAtTheirIds(Class<?> type) throws IllegalAccessException {
        Field[] fields = type.getFields();
        // Fails on an empty class, so a test can't pass by looping zero times.
        assertTrue(fields.length > 0);
        for (Field field : fields) {
            // R fields are static, so the instance argument is null.
            int id = field.getInt(null);
            // The simple name of R.color is "color", which matches the type name that Resources
            // reports.
            assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
            assertEquals(field.getName(), res.getResourceEntryName(id));
        }
        return fields;
    }

    @Test
    public void colorIdsReadTheirColours() throws Exception {
        for (Field field : fieldsNamedAtTheirIds(R.color.class)) {
            int color = res.getColor(field.getInt(null), null);
            // An unsigned shift by 24 leaves only the alpha byte, so each colour must be fully
            // opaque; for example, 0xff009688 >>> 24 = 0xff.
            assertEquals(field.getName(), 0xff, color >>> 24);
        }
        assertEquals(0xff009688, res.getColor(R.color.material_deep_teal_500, null));
    }

    @Test
    public void drawableIdsLoadTheirDrawables() throws Exception {
        for (Field field : fieldsNamedAtTheirIds(R.drawable.class)) {
            assertNotNull(field.getName(), res.getDrawable(field.getInt(null), null));
        }
    }

    @Test
    public void rawIdsOpenTheirSvgIcons() throws Exception {
        for (Field field : fieldsNamedAtTheirIds(R.raw.class)) {
            try (InputStream in = res.openRawResource(field.getInt(null))) {
                // The whole file is decoded as UTF-8, and only the presence of an svg opening tag
                // is checked.
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(field.getName(), text.contains("<svg"));
            }
        }
    }
}
