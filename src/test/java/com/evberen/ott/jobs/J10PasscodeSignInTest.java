package com.evberen.ott.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.evberen.ott.host.Device;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tvapp.vesta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * J10 passcode sign-in: the sign-in screen shows a code and its QR; once a signed-in phone confirms the code, the
 * TV's poll signs in, stops polling and goes on to the profile and home.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J10PasscodeSignInTest {

    /** The text of the QR code on screen, as a phone's camera reads it. */
    static String qr(Device device) throws Exception {
        Bitmap image = ((BitmapDrawable) ((ImageView) device.activity().findViewById(R.id.qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
    }

    @Test
    public void theCodeConfirmedOnThePhoneSignsTheTvIn() throws Exception {
        try (Device device = new Device()) {
            device.backend.createAccountForTest("cleo.j10@example.com", null, "lantern5", "", true);
            J9SignInTest.openSignIn(device);
            assertTrue(device.texts(), device.until("Enter the code shown on the TV", 10)); // the code's panel comes with the page
            assertTrue(device.texts().contains("Scan the code with your phone"));
            Matcher code = Pattern.compile("Enter the code shown on the TV \\| (\\d{6}) \\|").matcher(device.texts());
            assertTrue(device.texts(), code.find());
            assertEquals(device.backend.baseUrl() + "/activate/" + code.group(1), qr(device)); // what the phone opens
            device.await(12); // polls before the code is confirmed leave the TV where it is
            assertTrue(device.screen(), device.screen().contains("top: SignInFragment"));
            assertTrue(device.backend.confirmPasscodeForTest(code.group(1), "cleo.j10@example.com"));
            assertTrue(device.texts(), device.until("Who is watching?", 12)); // the next poll, within 10 s
            device.await(11); // a person takes a while to choose: the used code isn't polled again, no failure toast
            J9SignInTest.chooseProfile(device);
            assertEquals("cleo.j10@example.com", J9SignInTest.signedIn());
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.shownToastCount() == 0);
        }
    }
}
