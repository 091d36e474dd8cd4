/*
 * Timer task that shuts the app down: it stops the game through exitGame, releases the ad library,
 * then tells the platform the MIDlet is destroyed.
 */
package unnamed;

import java.util.TimerTask;

import sdk.AdSdk;

final class ExitTask extends TimerTask
{
    private final Cricket midlet;
    
    ExitTask( Cricket midlet )
    {
        this.midlet = midlet;
    }
    
    public final void run()
    {
        try
        {
            midlet.exitGame();
            AdSdk.release();
            midlet.notifyDestroyed();
        }
        catch (Exception e)
        {
            e.printStackTrace();
          
        }
        
    }
}
