/*
 * Timer callback that drives the tutorial as a state machine on HowToPlay.selectedIndex. Some
 * cases do their setup once and then bump the index themselves. Others repeat every tick until a
 * button touch advances the index. Unlisted values leave the screen as it is.
 */
package com.dorrovik.dodo.leeway;

import org.andengine.b.b.c.a;
import org.andengine.c.f.b_2;

class TutorialStepHandler implements a {
  final HowToPlay howToPlay;
  private final b_2 titleText;
  TutorialStepHandler(HowToPlay howToPlay, b_2 titleText) {
    this.howToPlay = howToPlay;
    this.titleText = titleText;
  }

  @Override
  public void a(org.andengine.b.b.c.b pTimerHandler) {
    // Example sequence: -1 sets up and moves to 0. Index 0 waits until a button makes it 1. Case 1
    // moves to 2. Index 17 finishes the tutorial.
    switch (howToPlay.selectedIndex) {
      case -1:
        howToPlay.createWalls();
        howToPlay.showMessage(howToPlay.getString(R.string.tutorial_welcome));
        howToPlay.highlightButton(howToPlay.okButton);
        howToPlay.selectedIndex++;
        break;
      case 1:
        // Detaches the title text before the player is created.
        howToPlay.scene.c(titleText);
        howToPlay.createPlayer();
        howToPlay.selectedIndex++;
        break;

      case 2:
        // Drag stays enabled on every tick while the index is 2. Something outside this switch
        // must move the index to 3.
        howToPlay.playerDragEnabled = true;
        break;
      
      case 3:
        // Case 3 does not advance the index, so drag is disabled and the player is repositioned on
        // every tick until a button touch moves on.
        howToPlay.playerDragEnabled = false;
        howToPlay.showMessage(howToPlay.getString(R.string.tutorial_thats_how_you_move));
        howToPlay.player.b(
            (HowToPlay.screenWidth - howToPlay.player.a_())/2);
        howToPlay.player.c(120.0F);
        break;
        
      case 4:
        howToPlay.createDots();
        // After createDots the index becomes 5. That value has no case, so the screen waits there
        // for a button touch.
        howToPlay.selectedIndex++;
        break;
        
      case 6:
        howToPlay.createHighlight();
        howToPlay.showMessage(howToPlay.getString(R.string.tutorial_connections));
        howToPlay.highlightButton(howToPlay.showMeButton);
        howToPlay.selectedIndex++;
        break;
      
      case 8:
        howToPlay.liftPlayer();
        howToPlay.showMessage(howToPlay.getString(R.string.tutorial_how_to_win_lose));
        howToPlay.highlightButton(howToPlay.okButton);
        howToPlay.selectedIndex++;
        break;

      case 10:
        // Cases 10 through 14 do not change the index. They re-apply their position and message
        // each tick until a button advances them.
        howToPlay.player.c(100.0F);
        howToPlay.player.b(0);
        howToPlay.showMessage(howToPlay.getString(R.string.tutorial_safe_zone));
        break;
        
      case 11:
        howToPlay.player.c(400.0F);
        howToPlay.player.b(HowToPlay.screenWidth - howToPlay.player.a_());
        howToPlay.showMessage(howToPlay.getString(R.string.tutorial_move_to_safe_zone));
        break;
            
      case 12:
        howToPlay.player.b(
            (HowToPlay.screenWidth - howToPlay.player.a_())/2);
        howToPlay.player.c(120.0F);
        howToPlay.showMessage(howToPlay.getString(R.string.tutorial_type_of_lives));
        break;
        
      case 13:
        howToPlay.showMessage(howToPlay.getString(R.string.tutorial_free_lives));
        break;
        
      case 14:
        howToPlay.showMessage(howToPlay.getString(R.string.tutorial_reserve_lives));
        break;
        
      case 15:
        howToPlay.showMessage(howToPlay.getString(R.string.tutorial_bye));
        howToPlay.highlightButton(howToPlay.playButton);
        howToPlay.selectedIndex++;
        break;
        
      case 17:
        // Reaching 17 needs a touch after case 15 set the index to 16. finishTutorial then runs on
        // each tick while the index stays at 17.
        howToPlay.finishTutorial();
        break;
        
        
      default:
        return;
    }
  }
}
