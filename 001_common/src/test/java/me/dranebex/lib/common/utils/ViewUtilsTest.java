/*
 * Checks the ViewUtils helpers on a real Activity's view tree: lookup by id, visibility, text from
 * numbers, strings and HTML, enabling, and images. It also checks that each setter does nothing on
 * a null view, while the getters give null or the empty string.
 */
package me.dranebex.lib.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {

    @Test
    public void setsAndReadsViews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // RunningContext is set up before the ViewUtils calls that take resource ids.
        RunningContext.init(activity, false);
        LinearLayout root = new LinearLayout(activity);
        TextView text = new TextView(activity);
        // Id 7 is set by hand so that findViewById can locate this view, both from the root and
        // from the Activity.
        text.setId(7);
        ImageView image = new ImageView(activity);
        root.addView(text);
        root.addView(image);
        // Only after this call can the Activity-level lookup reach the text view.
        activity.setContentView(root);

        assertSame(text, ViewUtils.findViewById(root, 7));
        assertSame(text, ViewUtils.findViewById(activity, 7));
        // setVisibility returns the view it was given.
        assertSame(text, ViewUtils.setVisibility(text, View.GONE));
        assertEquals(View.GONE, text.getVisibility());
        // Numbers are shown as their Java string form: 5 as "5" and 2.5 as "2.5".
        ViewUtils.setText(text, 5);
        assertEquals("5", ViewUtils.getText(text));
        ViewUtils.setText(text, 2.5);
        assertEquals("2.5", ViewUtils.getText(text));
        ViewUtils.setText(text, "plain");
        assertEquals("plain", ViewUtils.getText(text));
        // <b>bold</b> becomes one StyleSpan over the word, so the text is Spanned.
        ViewUtils.setHtml(text, "<b>bold</b>");
        assertEquals(1, ((Spanned) text.getText()).getSpans(0, 4, StyleSpan.class).length);
        // Passing the styled CharSequence back keeps its span; this overload does not flatten the
        // text to a plain string.
        ViewUtils.setText(text, text.getText());
        assertEquals(1, ((Spanned) text.getText()).getSpans(0, 4, StyleSpan.class).length);
        // The resource-id form of setHtml loads the string first, here OK.
        ViewUtils.setHtml(text, android.R.string.ok);
        assertEquals("OK", ViewUtils.getText(text));
        ViewUtils.setEnable(text, false);
        assertFalse(text.isEnabled());
        ViewUtils.setImage(image, android.R.drawable.ic_delete);
        assertNotNull(image.getDrawable());
        ViewUtils.setBackground(image, android.R.drawable.ic_delete);
        assertNotNull(image.getBackground());
    }

    @Test
    public void nullViewIsIgnored() {
        // A typed null selects the TextView overloads, and the casts below pick the View and
        // CharSequence ones.
        TextView none = null;

        assertNull(ViewUtils.setVisibility(none, View.GONE));
        assertNull(ViewUtils.findViewById((View) null, 7));
        ViewUtils.setText(none, "a");
        ViewUtils.setText(none, (CharSequence) "a");
        ViewUtils.setText(none, 1);
        ViewUtils.setText(none, 1.0);
        ViewUtils.setHtml(none, "<b>a</b>");
        ViewUtils.setHtml(none, android.R.string.ok);
        ViewUtils.setEnable(none, true);
        ViewUtils.setImage(null, android.R.drawable.ic_delete);
        ViewUtils.setBackground(none, android.R.drawable.ic_delete);
        // getText on a null view gives the empty string, not null.
        assertEquals("", ViewUtils.getText(none));
    }
}
