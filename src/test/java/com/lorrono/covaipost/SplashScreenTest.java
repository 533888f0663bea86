/*
 * Asserts that front() yields RegisterPage for a new Phone started at SplashScreen, and
 * NewHomePage for home().
 */
package com.lorrono.covaipost;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import host.Phone;

public class SplashScreenTest extends AppTestBase {

    @Test
    public void firstRunOpensRegisterPage() {
        assertEquals(RegisterPage.class, front(new Phone(SplashScreen.class)));
    }

    @Test
    public void laterRunsOpenHomePage() {
        assertEquals(NewHomePage.class, front(home()));
    }
}
