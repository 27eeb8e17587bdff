package fi.synemex.solmioqs.fragments.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;

import java.util.Collections;

import fi.synemex.solmioqs.activities.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppTask;

/** Printer setup screens and the USB attach entry. */
@RunWith(RobolectricTestRunner.class)
public class PrintingScreensJobsTest {

    @Test
    public void usbAttachBringsTheMainScreenForward() {
        Context app = RuntimeEnvironment.getApplication();
        // the system started this activity as the root of a new task
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.baseIntent = new Intent().setComponent(new ComponentName(app, UsbAttachedActivity.class));
        shadowOf(task).setTaskInfo(info);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setAppTasks(Collections.singletonList(task));

        Intent attached = new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        ActivityController<UsbAttachedActivity> usb = Robolectric.buildActivity(UsbAttachedActivity.class, attached).create().start().resume();
        Intent next = shadowOf(usb.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        assertTrue(usb.get().isFinishing());
    }
}
