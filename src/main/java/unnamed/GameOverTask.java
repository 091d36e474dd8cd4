/*
 * Timer task that sets the canvas's report percent to 100 and sends it, with the current score and
 * level, as a game-over report to the ad library. When the library answers 1, the app is closed.
 */
package unnamed;

import java.util.TimerTask;

import sdk.AdSdk;

final class GameOverTask extends TimerTask
{
    private final CricketCanvas game;
    
    GameOverTask( CricketCanvas game )
    {
        this.game = game;
    }
    
    public final void run()
    {
        try{
              this.game.reportPercent = 100;
              System.out.println("IASDK.gameOver winlosetie::::::  percents=="+this.game.reportPercent+" score  "+this.game.gameScore+ "   level===="+ this.game.gameLevel);
              if(AdSdk.reportGameOver(this.game.reportPercent,this.game.gameScore,this.game.gameLevel)==1){
                  CricketCanvas.midlet.destroyApp(true);
                  CricketCanvas.midlet.notifyDestroyed();
              }
        }catch(Throwable e){
        }
    }
}
