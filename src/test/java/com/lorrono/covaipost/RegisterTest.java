/*
 * Fills in the sign-up form that a first-time user sees and checks the outcome. Success leads home
 * with the server's welcome; empty fields, a malformed email or a refusal from the server keep the
 * form. It also covers skipping sign-up and permission results that arrive with no data.
 */
package com.lorrono.covaipost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import host.Phone;

public class RegisterTest extends AppTestBase {

    private static Phone fill(String name, String email, String mobile, String city) {
        // Unlike home(), this does not mark a returning user, so the splash screen leads to the
        // form.
        Phone phone = new Phone(SplashScreen.class);
        phone.type("editTextUserName", name);
        phone.type("editTextEmailAddress", email);
        phone.type("editTextMobileNumber", mobile);
        phone.type("editTextCity", city);
        phone.tap("ButtonRegister");
        return phone;
    }

    @Test
    public void registeringOpensHomeWithServersMessage() {
        Phone phone = fill("Ravi Kumar", "ravi@example.com", "98765 43210", "Coimbatore");
        assertEquals(NewHomePage.class, front(phone));
        // The expected welcome shows the name without its space.
        assertEquals("Welcome RaviKumar, you are registered", phone.toast());
        assertTrue(prefs().getBoolean("isSecondTime", false));
    }

    @Test
    public void emptyFormListsEveryErrorInOneDialog() {
        // An email of a single space counts as empty.
        Phone phone = fill("", " ", "", "");
        assertEquals(RegisterPage.class, front(phone));
        // Pulls the dialog's message line out of the screen text and collapses runs of spaces
        // before each bar.
        String message = phone.screen().replaceAll("(?s).*\\[message\\] ([^\n]*).*", "$1").replaceAll(" +\\|", " |");
        assertEquals("Please enter Username | Please enter Email Address | Please enter Mobile Number | Please enter City", message);
    }

    @Test
    public void badEmailIsRefusedBeforeSending() {
        Phone phone = fill("Ravi", "ravi@", "98765", "Ooty");
        assertTrue(phone.screen().contains("Please enter valid Email Address"));
        assertEquals(RegisterPage.class, front(phone));
    }

    @Test
    public void serverRefusalShowsItsMessageAndKeepsTheForm() {
        fill("Ravi", "ravi@example.com", "98765", "Ooty");
        // Clearing prefs brings the form back; the second sign-up reuses the first email with
        // different capitals and is refused.
        prefs().edit().clear().commit();
        Phone phone = fill("Meena", "RAVI@example.com", "91234", "Salem");
        assertEquals(RegisterPage.class, front(phone));
        assertEquals("Email already registered", phone.toast());
    }

    @Test
    public void skippingOpensHomeAndLaterLaunchesGoStraightThere() {
        Phone phone = new Phone(SplashScreen.class);
        phone.tap("ButtonSkip");
        assertEquals(NewHomePage.class, front(phone));
        // Skipping alone marks the user as returning, so a fresh launch goes straight home.
        assertEquals(NewHomePage.class, front(new Phone(SplashScreen.class)));
    }

    @Test
    public void fieldsReachTheServerAsTyped() {
        Phone phone = fill("Tom&Jerry", "tom@example.com", "98765", "Ooty");
        // An ampersand in the name must come back intact in the welcome.
        assertEquals("Welcome Tom&Jerry, you are registered", phone.toast());
    }

    @Test
    public void interruptedPermissionRequestsLeaveTheScreensOpen() {
        Phone phone = new Phone(SplashScreen.class);
        // Empty permission arrays, as when a request is interrupted, must close neither screen.
        phone.current().onRequestPermissionsResult(1, new String[0], new int[0]);
        phone.tap("ButtonSkip");
        phone.current().onRequestPermissionsResult(8, new String[0], new int[0]);
        assertEquals(NewHomePage.class, front(phone));
    }
}
