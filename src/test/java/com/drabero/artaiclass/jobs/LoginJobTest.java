/*
 * Drives LoginActivity through area-code selection and SMS login against a BackendServer that
 * prints each code it sends to standard output. Before each test, System.out is replaced by a
 * stream that records every printed line into console before passing it on, and then the server is
 * started. askCode types a number, taps the get-code button and scans console for the line
 * addressed to the full number, pulling out the six-digit code. One test logs in with that code
 * and checks the stored user, the order of the bus events, the toast and the screen that follows.
 * The other sends a code one higher and checks that the server's error toast appears.
 */
package com.drabero.artaiclass.jobs;

import static com.drabero.artaiclass.host.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.drabero.artaiclass.R;
import com.drabero.artaiclass.host.AppHost;
import com.drabero.artaiclass.ui.mine.activity.CountryActivity;
import com.drabero.artaiclass.ui.mine.activity.LoginActivity;
import com.drabero.artaiclass.ui.mine.activity.ModifyUserInfoActivity;
import com.drabero.artaiclass.ui.mine.adapter.CountryAdapter;
import com.drabero.component.constants.Constans;
import com.drabero.component.rx.RxBus;
import com.drabero.component.user.UserManager;
import com.drabero.component.util.MMKVUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.disposables.Disposable;
import server.BackendServer;

/** Logging in with a code by SMS, which the backend stand-in "sends" to its console. */
@RunWith(AndroidJUnit4.class)
public class LoginJobTest {

    /**
     * Group 1 is the recipient's digits and group 2 is the first six-digit run after them; "[SMS
     * to 8613800138000] code 123456" gives 8613800138000 and 123456.
     */
    private static final Pattern SMS = Pattern.compile("\\[SMS to (\\d+)] \\D*(\\d{6})");

    private final AppHost host = new AppHost();
    /**
     * A CopyOnWriteArrayList, because the server's threads may print while the polling lambda on
     * the test thread iterates the list.
     */
    private final List<String> console = new CopyOnWriteArrayList<>();
    private final PrintStream out = System.out;

    @Before
    public void startBackend() throws Exception {
        // Only println(String) is overridden, so only lines printed that way are recorded; other
        // writes pass through unrecorded. The stream flushes automatically.
        System.setOut(new PrintStream(out, true) {
            @Override
            public void println(String line) {
                console.add(line);
                super.println(line);
            }
        });
        // Started after the redirect, so the server's output is captured from its first line.
        BackendServer.start(AppHost.BACKEND_PORT);
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
        // Restored after the server stops, so no later printing reaches this test's list.
        System.setOut(out);
    }

    @Test
    public void areaCodePhoneAndTheTextedCodeLogIn() {
        List<String> events = new CopyOnWriteArrayList<>();
        // Home asks for the user's coupon as soon as it hears loginSuccess, so the user must be stored by then.
        Disposable refresh = RxBus.getDefault().register("refreshMyCourseData", Boolean.class)
                .subscribe(b -> events.add("refreshMyCourseData " + UserManager.getInstance().isLogin()));
        // Each event records whether the user counted as logged in at the moment of posting, so
        // the check below covers both order and state.
        Disposable login = RxBus.getDefault().register("loginSuccess", Boolean.class)
                .subscribe(b -> events.add("loginSuccess " + UserManager.getInstance().isLogin()));
        LoginActivity screen = (LoginActivity) host.start(new Intent(AppHost.app(), LoginActivity.class));

        assertEquals("登录", text(screen.getWindow().getDecorView(), R.id.toolbar_title));
        screen.findViewById(R.id.tv_sms_code).performClick();
        // Tapping the area-code view opens the country picker, and host.until waits for it to
        // become the current screen.
        CountryActivity countries = host.until(CountryActivity.class, 5_000);
        assertNotNull(countries);
        assertEquals("选择国家和地区", text(countries.getWindow().getDecorView(), R.id.toolbar_title));
        RecyclerView list = countries.findViewById(R.id.recycle_view);
        // More than four rows must be laid out before rows 0, 1 and the last one are compared.
        assertTrue(AppHost.waitFor(() -> list.getChildCount() > 4, 10_000));
        CountryAdapter adapter = (CountryAdapter) list.getAdapter();
        assertEquals("rows of one letter share a header", adapter.getHeaderId(0), adapter.getHeaderId(1));
        // The first and last rows fall under different letters, so their headers differ.
        assertNotEquals(adapter.getHeaderId(0), adapter.getHeaderId(adapter.getItemCount() - 1));
        String picked = ((TextView) list.getChildAt(0).findViewById(R.id.tv_sms_code)).getText().toString();
        list.getChildAt(0).performClick();
        // Picking a row returns to the same login instance and not to a new one.
        assertEquals(screen, host.until(LoginActivity.class, 5_000));
        assertEquals(picked, ((TextView) screen.findViewById(R.id.tv_sms_code)).getText().toString());

        // The backend addresses the SMS to the area code plus the phone number, so the code is
        // looked up under that joined string.
        String code = askCode(screen, "7700900123", picked + "7700900123");
        ((EditText) screen.findViewById(R.id.et_verificat_code)).setText(code);

        // No login button is tapped; entering the code is enough to start the login, so the test
        // waits for the result.
        assertTrue(AppHost.waitFor(() -> UserManager.getInstance().isLogin(), 10_000));
        assertEquals("7700900123", UserManager.getInstance().getUserEntity().getMobile());
        // The token is also persisted in MMKV under the token key, matching the one held in
        // memory.
        assertEquals(UserManager.getInstance().getLoginBean().getToken(), MMKVUtil.getInstance().getString(Constans.MMKV_TOKEN_KEY, null));
        // The course refresh must be posted before loginSuccess, and both only after the user is
        // stored.
        assertEquals(Arrays.asList("refreshMyCourseData true", "loginSuccess true"), events);
        assertEquals(screen.getString(R.string.login_success), JobViews.toast());
        // A user with no profile is sent to the profile screen, and the login screen finishes.
        assertNotNull("a new child has no profile yet", host.until(ModifyUserInfoActivity.class, 5_000));
        assertTrue(screen.isFinishing());
        // The subscriptions are on the shared RxBus, so they are disposed to keep them from firing
        // in later tests.
        refresh.dispose();
        login.dispose();
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() {
        LoginActivity screen = (LoginActivity) host.start(new Intent(AppHost.app(), LoginActivity.class));
        ((EditText) screen.findViewById(R.id.et_phone_number)).setText("1380013800");
        // With 10 digits under the default area code the button stays disabled.
        assertFalse("a number from China needs 11 digits", screen.findViewById(R.id.tv_get_verificat_code).isEnabled());
        // The expected recipient is 86 followed by the phone number, which shows 86 is the default
        // area code.
        String code = askCode(screen, "13800138000", "8613800138000");
        // Adding one modulo 1 000 000 and zero-padding to six digits always gives a different
        // six-digit code: 123456 becomes 123457, and 999999 becomes 000000.
        String wrong = String.format("%06d", (Integer.parseInt(code) + 1) % 1_000_000);
        ((EditText) screen.findViewById(R.id.et_verificat_code)).setText(wrong);

        // The toast shows the error text the server returns for a wrong code.
        assertTrue(AppHost.waitFor(() -> "验证码错误".equals(JobViews.toast()), 10_000));
        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(screen.isFinishing());
    }

    /** Types the phone, taps "get code" and returns the code that the stand-in texted to sentTo. */
    private String askCode(LoginActivity screen, String phone, String sentTo) {
        ((EditText) screen.findViewById(R.id.et_phone_number)).setText(phone);
        TextView get = screen.findViewById(R.id.tv_get_verificat_code);
        // The button turns on once the number has the length its area code needs.
        assertTrue("a whole number enables the button", get.isEnabled());
        // Compares the label colour with the fill colour of the button's GradientDrawable
        // background.
        assertNotEquals("its label stands out from its outline's inside", get.getCurrentTextColor(),
                ((GradientDrawable) get.getBackground()).getColor().getDefaultColor());
        get.performClick();
        // A one-slot array, because the lambda can only capture effectively final locals.
        String[] code = new String[1];
        // On timeout the failure message prints everything captured, which shows what the server
        // did send.
        assertTrue(console.toString(), AppHost.waitFor(() -> {
            // Every poll rescans all lines, so a later code for the same recipient replaces an
            // earlier one.
            for (String line : console) {
                Matcher m = SMS.matcher(line);
                if (m.find() && m.group(1).equals(sentTo)) {
                    code[0] = m.group(2);
                }
            }
            return code[0] != null;
        }, 10_000));
        assertTrue(AppHost.waitFor(() -> screen.getString(R.string.sending_sms_code).equals(JobViews.toast()), 10_000));
        // After a send, the countdown keeps the button disabled so the code cannot be requested
        // again at once.
        assertFalse("the countdown locks the button", get.isEnabled());
        return code[0];
    }
}
