package pl.sytarix.commonmobilereader;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Robolectric gives each test a new application and files folder but keeps static state, so each
 * test drops the app's AndroidAnnotations singletons first, as a new process would start without them.
 */
public final class FreshProcess {
    private static final String[] SINGLETONS = {
            "pl.sytarix.commonmobilereader.background.GMDownload_",
            "pl.sytarix.commonmobilereader.Realm.RealmFunctions_",
            "pl.sytarix.commonmobilereader.Realm.GazmodemDatabase_",
            "pl.sytarix.commonmobilereader.dialogs.DownloadDialog_",
    };

    private FreshProcess() {
    }

    public static void reset() throws ReflectiveOperationException, InterruptedException {
        // Background work a previous test started ends first: it would act on this test's modem
        // connection, which the app keeps in a static field (GMDownload).
        Field tasks = BackgroundExecutor.class.getDeclaredField("TASKS");
        tasks.setAccessible(true);
        for (int i = 0; i < 300 && !((List<?>) tasks.get(null)).isEmpty(); i++) {
            Thread.sleep(50);
        }
        for (String name : SINGLETONS) {
            Field instance = Class.forName(name).getDeclaredField("instance_");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // FileProvider keeps each authority's roots, which lie in the previous test's folders.
        Field roots = Class.forName("androidx.core.content.FileProvider").getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The clocks' service keeps the first context it is given and broadcasts through it.
        Field timerContext = Class.forName("pl.sytarix.commonmobilereader.services.ServiceTimer").getDeclaredField("context");
        timerContext.setAccessible(true);
        timerContext.set(null, null);
    }
}
