package unnamed;

import java.util.TimerTask;

import sdk.AdSdk;

/**
 * Timer task that reports a half-way point to the ad SDK and closes the app when the SDK answers
 * 1.
 */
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
              // The report always carries 50 as the percentage for this checkpoint.
              this.game.scrollOffset = 50;
              
              if(AdSdk.reportGameOver(this.game.scrollOffset,this.game.ballNumber,this.game.currentScreen)==1){
                  CricketCanvas.midlet.destroyApp(true);
                  CricketCanvas.midlet.notifyDestroyed();
              }
        }catch(Throwable e){
        }
    }
}
