package llbt.ccb.dxga.ccbs.home.activity;

import static org.junit.Assert.assertNotNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import llbt.ccb.dxga.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyWeviewbUrlActivityTest {

    @Test
    public void opensWithItsLayout() {
        MyWeviewbUrlActivity activity = Robolectric.buildActivity(MyWeviewbUrlActivity.class).setup().get();
        assertNotNull(activity.findViewById(android.R.id.content));
        assertNotNull(activity.getResources().getLayout(R.layout.activity_my_weviewb_url));
    }
}
