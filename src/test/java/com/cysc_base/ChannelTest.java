/*
 * Checks the channel SDK paths through the stubs: sign-in results and their error codes, account
 * switching, sign-out, role reports, the orders built from pay and charge, and the exit dialog.
 */
package com.cysc_base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.quicksdk.Payment;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class ChannelTest extends ScriptHarness {
	/**
	 * A full role message; dropping roleLevelMTime makes level_up be ignored, as the role test
	 * below shows.
	 */
	static final String ROLE = "roleId:'7',roleName:'Ann',roleLevel:'3',serverId:'s1',serverName:'One',"
			+ "balance:'10',vip:'2',partyName:'p',roleLevelMTime:'1'";

	private JSONObject signIn() {
		// Signing out first leaves the stub User with no account, so the next login reports
		// through loginNotifier rather than as an account switch.
		send("login_out", "a:0");
		send("login", "a:0");
		return last();
	}

	@Test
	public void signInSendsTheAccount() {
		JSONObject login = signIn();
		assertEquals("login", login.optString("funcType"));
		assertEquals(0, login.optInt("error_code", -9));
		// The stub names accounts user1, user2 and so on, from a static counter shared by all
		// tests.
		assertTrue(login.optString("userId").startsWith("user"));
		assertFalse(login.optString("token").isEmpty());
		assertTrue(login.optString("memory").matches("\\d+"));
		assertEquals("shjbtaw", login.optString("platform"));
	}

	@Test
	public void cancelledAndFailedSignInsHaveTheirCodes() {
		send("login_out", "a:0");
		User.getInstance().setNextLogin("cancel");
		send("login", "a:0");
		// A cancelled login reaches the script as error_code 1, and a failed one as 2.
		assertEquals(1, last().optInt("error_code"));
		User.getInstance().setNextLogin("fail");
		send("login", "a:0");
		assertEquals(2, last().optInt("error_code"));
	}

	@Test
	public void secondSignInSwitchesAccount() {
		String first = signIn().optString("userId");
		// When already signed in, the stub switches account, yet the script still sees a
		// successful login, with the next counter's userId.
		send("login", "a:0");
		assertEquals("login", last().optString("funcType"));
		assertEquals(0, last().optInt("error_code", -9));
		assertNotEquals(first, last().optString("userId"));
	}

	@Test
	public void signOutSendsTab() {
		signIn();
		send("login_out", "a:0");
		assertEquals("tab", last().optString("funcType"));
		assertEquals(1, last().optInt("error_code"));
	}

	@Test
	public void roleDataReachesChannelWithItsFlag() {
		User user = User.getInstance();
		send("create_role", ROLE);
		GameRoleInfo role = user.roleInfo;
		assertEquals("7|Ann|3|s1|One|10|2|p", role.getGameRoleID() + "|" + role.getGameRoleName() + "|"
				+ role.getGameUserLevel() + "|" + role.getServerID() + "|" + role.getServerName() + "|"
				+ role.getGameBalance() + "|" + role.getVipLevel() + "|" + role.getPartyName());
		assertTrue(user.isCreateRole);
		send("level_up", ROLE.replace("'3'", "'4'"));
		assertEquals("4", user.roleInfo.getGameUserLevel());
		assertFalse(user.isCreateRole);
		// Clearing the stored role lets the next step show that nothing reached the channel.
		user.roleInfo = null;
		send("level_up", ROLE.replace(",roleLevelMTime:'1'", ""));
		assertNull(user.roleInfo);
	}

	@Test
	public void payAndChargeHandAnUnpaidOrderWithTheLatestRole() {
		send("create_role", ROLE);
		for (String function : new String[] { "pay", "charge" }) {
			long seconds = System.currentTimeMillis() / 1000;
			// The amount '650' becomes 6.0 on the order: 650 divided by 100, with the fraction
			// dropped.
			send(function, "product_name:'Gem',product_id:'g1',amount:'650',count:'2',extra:'x'");
			OrderInfo order = Payment.getInstance().orderInfo;
			assertEquals("Gem|g1|6.0|2|x", order.getGoodsName() + "|" + order.getGoodsID() + "|"
					+ order.getAmount() + "|" + order.getCount() + "|" + order.getExtrasParams());
			// The order id starts with the Unix time in seconds, allowing for a tick during the
			// call. Its first 10 characters are those seconds, so the rest is the random part,
			// which must lie between 1 and 899999.
			assertTrue(order.getCpOrderID(), order.getCpOrderID().startsWith(String.valueOf(seconds))
					|| order.getCpOrderID().startsWith(String.valueOf(seconds + 1)));
			int random = Integer.parseInt(order.getCpOrderID().substring(10));
			assertTrue(random >= 1 && random <= 899999);
			// The order carries the very role object last reported through create_role.
			assertSame(User.getInstance().roleInfo, Payment.getInstance().roleInfo);
		}
	}

	@Test
	public void quitShowsDialogAndCancelKeepsTheGame() {
		send("quit", "a:0");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("退出", shadowOf(dialog).getTitle().toString());
		// The negative button closes the dialog, and the activity keeps running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}
}
