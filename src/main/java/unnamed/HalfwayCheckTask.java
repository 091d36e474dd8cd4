/*
 * Timer task that sets the canvas's report percent to 50 and sends it, with the current score and
 * level, as a progress report. An answer of 1 from the ad library closes the app.
 */
package unnamed;

import java.util.TimerTask;

import sdk.AdSdk;

final class HalfwayCheckTask extends TimerTask
{
    private final CricketCanvas game;
    
    HalfwayCheckTask( CricketCanvas game )
    {
        this.game = game;
    }
    
    public final void run()
    {
        try{
              this.game.reportPercent = 50;
              
              if(AdSdk.reportProgress(this.game.reportPercent,this.game.gameScore,this.game.gameLevel)==1){
                  CricketCanvas.midlet.destroyApp(true);
                  CricketCanvas.midlet.notifyDestroyed();
              }
        }catch(Throwable e){
        }
    }
}
