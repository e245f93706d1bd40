/*
 * The start: Robolectric stands in for the phone. With the stub server up, it launches the
 * manifest's launcher activity as Android does, lets the splash timer run, opens the screen that
 * the splash asks for, waits for its cards and prints what it shows.
 * Run with: mvn -q test -Dtest=StartApp
 */
package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;


import com.cyvotra.AppConst;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer(0);
        AppConst.URL_SEVER = server.getUrl();
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        System.out.println("started " + splash.getClass().getSimpleName() + ", server " + server.getUrl());
        // The main looper's clock jumps four seconds in one step, where a phone would wait in real
        // time, so the splash timer fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Activity main = launch(shadowOf(splash).getNextStartedActivity());
        System.out.println("opened " + main.getClass().getSimpleName());
        ListView list = find(main.getWindow().getDecorView(), ListView.class);
        // Here the main looper runs only when the test idles it, so the loop sleeps, drains it and
        // stops after 200 turns of 50 ms.
        for (int wait = 0; wait < 200 && texts(card(list, 0)).isEmpty(); wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("tabs: " + texts(find(main.getWindow().getDecorView(), android.widget.HorizontalScrollView.class)));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            List<String> texts = texts(card(list, i));
            System.out.println("card " + i + ": " + (texts.isEmpty() ? "(placeholder)" : String.join(" | ", texts)));
        }
        server.stop();
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // Only intents that name a component are followed; Android would also resolve an implicit
        // intent.
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    private static View card(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        return adapter.getCount() > position ? adapter.getView(position, null, list) : null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
