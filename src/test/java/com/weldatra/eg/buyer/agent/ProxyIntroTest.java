/*
 * Checks the agent intro that a member who is not an agent reaches from the same personal centre
 * menu entry, and that its next button swaps the first information fragment for the second. Both
 * fragments are found by tag. The second test recreates the activity first, showing that the
 * restored first fragment still leads on to the second page.
 */
package com.weldatra.eg.buyer.agent;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.proxy.egproxy.ProxyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ProxyIntroTest extends AgentTestBase {

    @Test
    public void aMemberReadsTheAgentIntroAndGoesToItsSecondPage() {
        loginAs("13800000001");
        Intent toIntro = agentMenuEntry();
        // Logged in as a plain member, the same menu position leads to the intro instead of the
        // dashboard.
        assertEquals(ProxyActivity.class.getName(), toIntro.getComponent().getClassName());
        ProxyActivity intro = launch(ProxyActivity.class, toIntro);
        assertEquals("我是代理商", text(intro, R.id.head_title));
        Fragment first = intro.getSupportFragmentManager().findFragmentByTag("ProxyFirstInfoFragment");
        assertTrue(first.isVisible());

        click(intro, R.id.proxy_next);
        Fragment second = intro.getSupportFragmentManager().findFragmentByTag("ProxySecondInfoFragment");
        // The first fragment is hidden rather than removed, so the tag lookup still finds it.
        assertTrue(first.isHidden());
        assertTrue(second.isVisible());
        assertNotNull(second.getView().findViewById(R.id.singleLv));
    }

    @Test
    public void theIntroTurnedWhileOnItsFirstPageStillGoesToTheSecond() {
        ActivityController<ProxyActivity> c = Robolectric.buildActivity(ProxyActivity.class).setup();
        // Recreating the activity, as a configuration change would, means the fragment looked up
        // afterwards is the restored one.
        c.recreate();
        ProxyActivity intro = c.get();
        Fragment first = intro.getSupportFragmentManager().findFragmentByTag("ProxyFirstInfoFragment");
        assertTrue(first.isVisible());
        press(intro, R.id.proxy_next);
        assertTrue(first.isHidden());
        assertTrue(intro.getSupportFragmentManager().findFragmentByTag("ProxySecondInfoFragment").isVisible());
    }
}
