package unnamed;

import java.util.TimerTask;

import sdk.AdSdk;

/**
 * Timer task that adds 50 to the score before reporting progress; a reply of 1 closes the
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
              this.game.reportPercent = 50;

                // Each run raises the score by 50, e.g. 100 becomes 150 on the next report.
                this.game.gameScore += 50;
              
              if(AdSdk.reportProgress(this.game.reportPercent,this.game.gameScore,this.game.gameLevel)==1){
                  CricketCanvas.midlet.destroyApp(true);
                  CricketCanvas.midlet.notifyDestroyed();
              }
        }catch(Throwable e){
        }
    }
}
