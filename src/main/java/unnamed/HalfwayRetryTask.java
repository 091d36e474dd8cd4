/*
 * Timer task that sets the report percent to 50 and sends a game-over report with the current
 * score and level. The app closes when the ad library answers 1.
 */
package unnamed;

import java.util.TimerTask;

import sdk.AdSdk;

final class HalfwayRetryTask extends TimerTask
{
    private final CricketCanvas game;
    
    HalfwayRetryTask( CricketCanvas game )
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
