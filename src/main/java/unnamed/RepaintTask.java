/*
 * Timer task that asks the ad library's current view, cast to a Canvas, to repaint; any failure is
 * ignored.
 */
package unnamed;

import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;

import sdk.AdSdk;

public final class RepaintTask extends TimerTask
{
    public final void run()
    {
        try{
            ((Canvas)AdSdk.getView()).repaint();
        }catch(Exception e){
            
        }
    }
    
    
}
