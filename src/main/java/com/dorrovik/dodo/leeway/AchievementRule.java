/*
 * Holds one achievement condition: when highestLevel is true, the condition is met once the
 * highest-level stat reaches levelRequired; otherwise it is met once reserve lives reach
 * livesRequired. Either way it is worth points.
 */
package com.dorrovik.dodo.leeway;

public class AchievementRule {
  final Achievements owner;
  boolean highestLevel;

  int levelRequired;
  int livesRequired;

  int titleRes;
  int points;

  public AchievementRule(Achievements owner, boolean highestLevel,
      int levelRequired, int livesRequired, int titleRes, int points) {
    this.owner = owner;
    this.highestLevel = highestLevel;
    this.levelRequired = levelRequired;
    this.livesRequired = livesRequired;
    this.titleRes = titleRes;
    this.points = points;
  }
}
