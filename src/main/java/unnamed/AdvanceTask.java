package unnamed;

import java.util.TimerTask;

import sdk.AdSdk;

/**
 * Timer task that adds 50 to the ball count before reporting progress; a reply of 1 closes the
 * app.
 */
final class AdvanceTask extends TimerTask
{
    private final CricketCanvas game;
    
    AdvanceTask( CricketCanvas game )
    {
        this.game = game;
    }
    
    public final void run()
    {
        try{
              this.game.scrollOffset = 50;

                // Each run raises the count by 50, e.g. 100 becomes 150 on the next report.
                this.game.ballNumber += 50;
              
              if(AdSdk.reportProgress(this.game.scrollOffset,this.game.ballNumber,this.game.currentScreen)==1){
                  CricketCanvas.midlet.destroyApp(true);
                  CricketCanvas.midlet.notifyDestroyed();
              }
        }catch(Throwable e){
        }
    }
}
