package probe;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ProbeTest.App.class)
public class ProbeTest {
    static {
        System.out.println("PROBE static block " + System.nanoTime());
    }

    public static class App extends Application {
        @Override
        public void onCreate() {
            super.onCreate();
            System.out.println("PROBE app onCreate " + System.nanoTime());
        }
    }

    @Test
    public void probe() {
        System.out.println("PROBE test " + System.nanoTime());
    }
}
