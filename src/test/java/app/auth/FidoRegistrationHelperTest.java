package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.brivolor.dxauth.u.Fido2RPImpl;
import com.brivolor.dxauth.uaf.DxUafAsm;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorResponse;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;

import fido.AuthResultCallback;
import fido.BundleDispatcher;
import fido.SignResultHandler;
import fido.uaf.client.SecurityInit;

import java.lang.reflect.Constructor;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.zalnetor.ShelfTabsTest;
import app.zalnetor.ZalneTorTask;
import com.ralrelix.domain.zero.Reg01Result;

/**
 * FIDO2 registration and sign-in, set up as PelteToActivity does (a FidoRegistrationHelper holding a
 * Fido2RPImpl). The authenticator is stood in for by the test: it answers the intent the app launches with a
 * credential; the relying-party stand-in (fido.uaf.client.UafRequestHelper) refuses every answer.
 */
@RunWith(RobolectricTestRunner.class)
public class FidoRegistrationHelperTest {
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity host;
    private FidoRegistrationHelper helper;
    private Fido2RPImpl rp;

    @Before
    public void setUpAsTheShelfDoes() {
        controller = Robolectric.buildActivity(AppCompatActivity.class).create();
        host = controller.get();
        helper = new FidoRegistrationHelper();
        helper.activity = host;
        // PelteToActivity passes its hidden target URL ("") and no session header when no host data matches
        rp = new Fido2RPImpl(host, helper, "", null);
        helper.pendingState = rp;
        controller.start().resume();
    }

    /** The authenticator's answer: a public-key credential carrying the given response, as bytes. */
    private static Intent credential(AuthenticatorResponse response) {
        PublicKeyCredential credential = new PublicKeyCredential.Builder().setId("a2V5")
                .setRawId(new byte[] {1, 2, 3}).setResponse(response).build();
        // the extra's name is hidden: the code reads it under ""
        return new Intent().putExtra("", credential.serializeToBytes());
    }

    private static <T> T make(Class<T> type, Object... args) throws Exception {
        for (Constructor<?> c : type.getDeclaredConstructors()) {
            if (c.getParameterCount() == args.length) {
                c.setAccessible(true);
                return type.cast(c.newInstance(args));
            }
        }
        throw new AssertionError(type.getName());
    }

    /** Launches through the app's own launcher (as its success listener does) and answers as the authenticator. */
    private void answer(Object launcherListener, Intent data) throws Exception {
        PendingIntent authenticator = PendingIntent.getActivity(host, 0, new Intent("fido.authenticator"),
                PendingIntent.FLAG_IMMUTABLE);
        ((com.google.android.gms.tasks.OnSuccessListener) launcherListener).onSuccess(authenticator);
        ShadowActivity shadow = shadowOf(host);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(started.intent, Activity.RESULT_OK, data);
        waitForToast();
    }

    private static void waitForToast() throws InterruptedException {
        for (int i = 0; i < 300 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            TimeUnit.MILLISECONDS.sleep(10);
        }
    }

    @Test
    public void registrationIsAnsweredAndTheRefusalIsShown() throws Exception {
        BundleDispatcher dispatcher = rp.launcher;
        assertSame(helper, dispatcher.fidoCallback);
        helper.accountIdA = "reader@lib";
        dispatcher.lastMessage = "reg-request";
        AuthenticatorAttestationResponse attestation = make(AuthenticatorAttestationResponse.class,
                new byte[] {1}, "{\"type\":\"webauthn.create\"}".getBytes(), new byte[] {2}, new String[0]);

        answer(new SignResultHandler(dispatcher), credential(attestation));

        assertEquals(host.getString(2131821188), ShadowToast.getTextOfLatestToast());
        assertNull(helper.accountIdA); // the half-done registration is dropped
    }

    @Test
    public void signInIsAnsweredAndTheRefusalIsShown() throws Exception {
        BundleDispatcher dispatcher = rp.launcher;
        helper.accountIdB = "reader@lib";
        helper.tokenB = "token";
        AuthenticatorAssertionResponse assertion = make(AuthenticatorAssertionResponse.class,
                new byte[] {1}, "{\"type\":\"webauthn.get\"}".getBytes(), new byte[] {3}, new byte[] {4}, null);

        answer(new AuthResultCallback(dispatcher), credential(assertion));

        assertEquals(host.getString(2131821183), ShadowToast.getTextOfLatestToast());
        assertNull(helper.accountIdB);
        assertNull(helper.tokenB);
    }

    @Test
    public void aCancelledRegistrationShowsTheUserCancelMessage() throws Exception {
        PendingIntent authenticator = PendingIntent.getActivity(host, 0, new Intent("fido.authenticator"),
                PendingIntent.FLAG_IMMUTABLE);
        new SignResultHandler(rp.launcher).onSuccess(authenticator);
        ShadowActivity shadow = shadowOf(host);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        waitForToast();
        // the failure reason is a hidden string (""), which the helper reads as the user-cancel reason
        assertEquals(host.getString(2131821189), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRegistrationQrIdGoesToTheAuthenticatorRequest() {
        ZeroTrustRegTask regTask = new ZeroTrustRegTask();
        regTask.regQrId = "qr-1";
        regTask.regResult = new Reg01Result();
        new ZalneTorTask(helper, "input", regTask).onDone();
        // the request's keys are hidden strings (all ""): it stops in its parse loop, in state 15
        assertEquals(15, rp.authState);
        assertEquals("input", helper.accountIdA);
    }

    @Test
    public void withoutAQrIdRegistrationStopsWithItsMessage() {
        ZeroTrustRegTask regTask = new ZeroTrustRegTask();
        new ZalneTorTask(helper, "input", regTask).onDone();
        assertEquals(host.getString(jaltetix.com.einkbox.R.string.fido_error_no_qr), ShadowToast.getTextOfLatestToast());
        assertNull(helper.accountIdA);
        assertEquals(255, rp.authState);
    }

    @Test
    public void aRequestSetsTheAuthenticatorUpWithTheHostsContext() {
        SecurityInit.appContext = null;
        try {
            rp.doRequest((type, code, data) -> { }, 1, new Bundle(), "{}");
            throw new AssertionError("the authenticator's bridge was set up");
        } catch (LinkageError expected) {
            // the bridge to the authenticator loads its native library, which is not here
        }
        assertSame(host.getApplicationContext(), SecurityInit.appContext);
    }

    @Test
    public void theAuthenticatorModuleSetsUpWithItsActivitysContext() {
        SecurityInit.appContext = null;
        DxUafAsm asm = new DxUafAsm(host);
        try {
            asm.doRequest((type, code, data) -> { }, 1, new Bundle(), "{}");
            throw new AssertionError("the authenticator's bridge was set up");
        } catch (LinkageError expected) {
            // the bridge to the authenticator loads its native library, which is not here
        }
        assertSame(host.getApplicationContext(), SecurityInit.appContext);
    }

    @Test
    public void cancelClosesTheDevicePasswordDialog() {
        ShelfTabsTest.account();
        PasswordDialogFragment dialog = new PasswordDialogFragment();
        dialog.bookId = "ralrelix";
        dialog.show(host.getFragmentManager(), "password");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded());

        dialog.getView().findViewById(com.ralrelix.ralrelix3.R.id.tv_cancel_password).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        assertEquals(View.GONE, dialog.touchBlocker.getVisibility());
    }
}
