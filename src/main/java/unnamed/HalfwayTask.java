/*
 * Timer task that sets the percent to 50 and reports game over with that percent, the score and
 * the level. The app closes if the ad library returns 1.
 */
package unnamed;

import java.util.TimerTask;

import sdk.AdSdk;

final class HalfwayTask extends TimerTask
{
    private final CricketCanvas game;
    
    HalfwayTask( CricketCanvas game )
    {
        this.game = game;
    }
    
    public final void run()
    {
        try{
              this.game.reportPercent = 50;
              
              if(AdSdk.reportGameOver(this.game.reportPercent,this.game.gameScore,this.game.gameLevel)==1){
                  CricketCanvas.midlet.destroyApp(true);
                  CricketCanvas.midlet.notifyDestroyed();
              }
        }catch(Throwable e){
        }
    }
}
