/*
 * Checks under Robolectric that SHRDictionaryPackageResolver finds a dictionary package only after
 * a locale change is posted on the default EventBus. The test creates a folder holding a one-byte
 * data.sqlite in the app's files directory. Before the event the resolver reports the package
 * absent. After the event it reports it present, with that folder's absolute path. Lookups also
 * cover an upper-case language code and a language that has no folder.
 */
package com.quamelio.peak.app.model.pckg;

import android.app.Application;
import android.content.Context;

import com.quamelio.peak.app.flowcontroller.language.OnLocaleChangedEvent;
import com.quamelio.peak.app.model.pckg.loader.refresh.PKResourcePackageRefreshPolicyManager;

import net.lorlanor.pkresourcepackagemanager.api.pckg.PKResourcePackageRegistry;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SHRDictionaryPackageResolverTest {

    /**
     * A locale change registers the dictionary packages; the one whose folder is in the app's
     * files is found with its path, an absent one is not, and an empty folder is not valid.
     */
    @Test
    public void aDictionaryPackageInTheFilesIsFoundAndAnAbsentOneIsNot() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PKResourcePackageRegistry registry = new PKResourcePackageRegistry(context);
        // Analytics and the game list are not reached by the dictionary lookups.
        SHRResourcePackageService service = new SHRResourcePackageService(context, registry,
                new PKResourcePackageRefreshPolicyManager(context), null, null);
        // The same registry instance goes to both the service and the resolver, and the test also
        // queries it directly at the end.
        SHRDictionaryPackageResolver resolver = new SHRDictionaryPackageResolver(registry, service);
        File german = new File(context.getFilesDir(), "com.peak.packages.dictionaries.de");
        german.mkdirs();
        // The single byte makes the folder non-empty, unlike the "it" folder created later, which
        // holds nothing and is reported not valid.
        try (FileOutputStream out = new FileOutputStream(new File(german, "data.sqlite"))) {
            out.write(1);
        }
        assertFalse(resolver.doesDictionaryPackageExist("de"));

        EventBus.getDefault().post(new OnLocaleChangedEvent(context));

        assertTrue(resolver.doesDictionaryPackageExist("de"));
        assertEquals(german.getAbsolutePath(), resolver.getDictionaryPackagePath("de"));
        // This call passes "DE" while the package checks pass "de", so a match is expected
        // whatever the case of the code.
        assertTrue(resolver.doesDictionaryExist(context, "DE"));
        assertFalse(resolver.doesDictionaryPackageExist("fr"));
        assertFalse(resolver.doesDictionaryExist(context, "fr"));

        new File(context.getFilesDir(), "com.peak.packages.dictionaries.it").mkdirs();
        assertFalse(registry.isPackageValid("com.peak.packages.dictionaries.it"));
        // The default EventBus outlives the test, so the resolver is unregistered here; this line
        // runs only if every assertion above passed.
        EventBus.getDefault().unregister(resolver);
    }
}
