/*
 * Builds a fixed list of achievement rules and checks them against stats saved through
 * PreferenceStore. Level rules compare the saved highest level with a threshold, and lives rules
 * compare the saved reserve lives. Each rule's unlock flag is a boolean preference whose key is
 * the rule's title string. hasUnlockableAchievement reads those flags, and resetAchievements sets
 * them all to false. Both methods need the Context given to the constructor.
 */
package com.dorrovik.dodo.leeway;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public class Achievements {

	/**
	 * Used for two things: reading the saved stats, and turning each title resource into the text
	 * that serves as its preference key.
	 */
	private Context context;
	
	public Achievements(Context context) {
		this.context = context;
		// The list is already empty and ready here, because Java runs field initializers before
		// the constructor body, even though the field is declared below. Level rules come first,
		// with thresholds rising from 5 to 4500 across 49 entries. Their order only decides which
		// rule ends the search in hasUnlockableAchievement. It does not change the true or false
		// result.
		achievements.add(new AchievementRule(this, true, 5, 0, R.string.achievement_yay_first_pay_check, 1));
		achievements.add(new AchievementRule(this, true, 10, 0, R.string.achievement_warming_up, 1));
		achievements.add(new AchievementRule(this, true, 25, 0, R.string.achievement_got_a_hang_of_it, 1));
		achievements.add(new AchievementRule(this, true, 50, 0, R.string.achievement_lets_party, 1));
		achievements.add(new AchievementRule(this, true, 100, 0, R.string.achievement_proud_of_myself, 3));
		achievements.add(new AchievementRule(this, true, 200, 0, R.string.achievement_killing_it, 3));
		achievements.add(new AchievementRule(this, true, 300, 0, R.string.achievement_thats_how_you_do_it, 3));
		achievements.add(new AchievementRule(this, true, 400, 0, R.string.achievement_oh_yeah, 3));
		achievements.add(new AchievementRule(this, true, 500, 0, R.string.achievement_ahaa, 5));
		achievements.add(new AchievementRule(this, true, 600, 0, R.string.achievement_im_a_destroyer, 5));
		achievements.add(new AchievementRule(this, true, 700, 0, R.string.achievement_thats_me_buddy, 5));
		achievements.add(new AchievementRule(this, true, 800, 0, R.string.achievement_im_an_expert, 5));
		achievements.add(new AchievementRule(this, true, 900, 0, R.string.achievement_so_close_to_next_big_rise, 5));
		achievements.add(new AchievementRule(this, true, 1000, 0, R.string.achievement_i_can_jump_a_1000_feet, 10));
		achievements.add(new AchievementRule(this, true, 1100, 0, R.string.achievement_really_high, 10));
		achievements.add(new AchievementRule(this, true, 1200, 0, R.string.achievement_drunken_master, 10));
		achievements.add(new AchievementRule(this, true, 1300, 0, R.string.achievement_jhinga_lala, 10));
		achievements.add(new AchievementRule(this, true, 1400, 0, R.string.achievement_muaah_beat_that, 10));
		achievements.add(new AchievementRule(this, true, 1500, 0, R.string.achievement_charged_up, 15));
		achievements.add(new AchievementRule(this, true, 1600, 0, R.string.achievement_et_gave_me_powers, 15));
		achievements.add(new AchievementRule(this, true, 1700, 0, R.string.achievement_i_think_i_can_fly, 15));
		achievements.add(new AchievementRule(this, true, 1800, 0, R.string.achievement_i_can_play_with_eyes_closed, 15));
		achievements.add(new AchievementRule(this, true, 1900, 0, R.string.achievement_master_player, 15));
		achievements.add(new AchievementRule(this, true, 2000, 0, R.string.achievement_as_easy_as_breathing, 20));
		achievements.add(new AchievementRule(this, true, 2100, 0, R.string.achievement_guru, 20));
		achievements.add(new AchievementRule(this, true, 2200, 0, R.string.achievement_the_enemies_are_tired, 20));
		achievements.add(new AchievementRule(this, true, 2300, 0, R.string.achievement_super_cool, 20));
		achievements.add(new AchievementRule(this, true, 2400, 0, R.string.achievement_playing_like_a_robot, 20));
		achievements.add(new AchievementRule(this, true, 2500, 0, R.string.achievement_8th_wonder_of_the_world, 25));
		achievements.add(new AchievementRule(this, true, 2600, 0, R.string.achievement_am_i_from_space, 25));
		achievements.add(new AchievementRule(this, true, 2700, 0, R.string.achievement_karate_kid, 25));
		achievements.add(new AchievementRule(this, true, 2800, 0, R.string.achievement_kung_fu_style, 25));
		achievements.add(new AchievementRule(this, true, 2900, 0, R.string.achievement_that_was_martial_arts, 25));
		achievements.add(new AchievementRule(this, true, 3000, 0, R.string.achievement_that_was_insane, 30));
		achievements.add(new AchievementRule(this, true, 3100, 0, R.string.achievement_im_on_news, 30));
		achievements.add(new AchievementRule(this, true, 3200, 0, R.string.achievement_im_a_star, 30));
		achievements.add(new AchievementRule(this, true, 3300, 0, R.string.achievement_im_a_celebrity, 30));
		achievements.add(new AchievementRule(this, true, 3400, 0, R.string.achievement_up_up_up, 30));
		achievements.add(new AchievementRule(this, true, 3500, 0, R.string.achievement_really_strong, 35));
		achievements.add(new AchievementRule(this, true, 3600, 0, R.string.achievement_too_powerful, 35));
		achievements.add(new AchievementRule(this, true, 3700, 0, R.string.achievement_indestructible, 35));
		achievements.add(new AchievementRule(this, true, 3800, 0, R.string.achievement_immune, 35));
		achievements.add(new AchievementRule(this, true, 3900, 0, R.string.achievement_invincible, 35));
		achievements.add(new AchievementRule(this, true, 4000, 0, R.string.achievement_master_of_the_universe, 40));
		achievements.add(new AchievementRule(this, true, 4100, 0, R.string.achievement_king_of_the_world, 40));
		achievements.add(new AchievementRule(this, true, 4200, 0, R.string.achievement_just_broke_iron_mans_suit, 40));
		achievements.add(new AchievementRule(this, true, 4300, 0, R.string.achievement_superman_is_jealous, 40));
		achievements.add(new AchievementRule(this, true, 4400, 0, R.string.achievement_earthlings_worship_me, 40));
		achievements.add(new AchievementRule(this, true, 4500, 0, R.string.achievement_im_the_god_of_leeway, 45));
		
		// Four lives-based rules are added after the 49 level rules, so each instance holds 53
		// rules.
		achievements.add(new AchievementRule(this, false, 0, 50, R.string.achievement_wealthy, 5));
		achievements.add(new AchievementRule(this, false, 0, 100, R.string.achievement_wealthiest_on_earth, 10));
		achievements.add(new AchievementRule(this, false, 0, 200, R.string.achievement_wealthiest_in_the_world, 20));
		achievements.add(new AchievementRule(this, false, 0, 500, R.string.achievement_wealthiest_in_the_universe, 50));
	}
	
	/**
	 * Public and mutable. Every new Achievements fills its own copy in the constructor, so
	 * separate instances never share rules.
	 */
	public ArrayList<AchievementRule> achievements = new ArrayList<AchievementRule>();
	
	/**
	 * Walks the rules in list order and stops at the first one whose threshold is met and whose
	 * flag is not yet set. For example, if the saved highest level reaches a level rule's
	 * threshold and that rule's flag is false, the loop breaks and the method returns true.
	 */
	public boolean hasUnlockableAchievement() {
		boolean returnVal = false;
		Iterator<AchievementRule> achievItr = achievements.iterator();
		while(achievItr.hasNext()) {
			AchievementRule rule = achievItr.next();
			// This value is read again on every pass, but nothing in the loop changes it, so every
			// pass sees the same number.
			int currentLevel = PreferenceStore.getIntStat(PreferenceKey.HIGHEST_LEVEL, context);
			// The flag key is the localized title text. A different locale, or edited string text,
			// therefore reads a different key, and a rule already unlocked can look locked again.
			if(rule.highestLevel && currentLevel >= rule.levelRequired && !PreferenceStore.getBoolPref(context.getString(rule.titleRes), context)) {
				returnVal = true;
				break;
			} else if(!rule.highestLevel && PreferenceStore.getIntStat(PreferenceKey.RESERVE_LIVES, context) >= rule.livesRequired && !PreferenceStore.getBoolPref(context.getString(rule.titleRes), context)) {
				returnVal = true;
				break;
			}
		}
		// Stays false when no rule qualifies, which includes an empty list.
		return returnVal;
	}
	
	/**
	 * Sets every rule's flag to false, so each rule can qualify again once its threshold is met.
	 * CloudSyncTask calls this during sign-out.
	 */
	public void resetAchievements() {
		Iterator<AchievementRule> achievItr = achievements.iterator();
		while(achievItr.hasNext()) {
			AchievementRule rule = achievItr.next();
			PreferenceStore.putBoolPref(context.getString(rule.titleRes), false, context);
		}
	}
	
}
