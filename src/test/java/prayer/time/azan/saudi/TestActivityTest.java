/*
 * Checks that in TestActivity the second child of the info image's parent toggles the image on
 * each click, from invisible to visible and back.
 */
package prayer.time.azan.saudi;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void infoButtonTogglesInfoImage() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        View info = activity.findViewById(R.id.imageinfo);
        // The button is found by position, so changing the layout's child order breaks this test.
        View button = ((ViewGroup) info.getParent()).getChildAt(1);
        assertEquals(View.INVISIBLE, info.getVisibility());
        button.performClick();
        assertEquals(View.VISIBLE, info.getVisibility());
        button.performClick();
        assertEquals(View.INVISIBLE, info.getVisibility());
    }
}
