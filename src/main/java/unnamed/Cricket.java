/*
 * Runs the game's application lifecycle. The constructor builds the game canvas. startApp asks the
 * ad library to initialise and shows the canvas unless the library answers 1, in which case it
 * shuts down. exitGame stops the canvas loop before the destroy hook runs.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import sdk.AdSdk;

public class Cricket extends MIDlet{
   
    /**
     * Read by SoundPlayer.playClip; only the value 1 lets clips play.
     */
    public int soundEnabled = 0;
    
    private CricketCanvas canvas;
    
    public Cricket()
    {
        
       getAppProperty("IA-X-contentName");
        
        Display.getDisplay(this);
        
        this.canvas = new CricketCanvas(this);
    }
    
    protected void startApp() {
        try{
           
            byte retVal=AdSdk.init(this);
            System.out.println("retVal======"+retVal);
            if(retVal==1){
                this.exitGame();
                this.notifyDestroyed();  
            }else{
                
                Display.getDisplay(this).setCurrent(this.canvas);
            }
            
         }catch(Throwable e){
             
        }
       
    }

    public void pauseApp()
    {
        
    }

    protected void destroyApp(boolean unconditional) 
    {
        // Clearing the static flag ends the canvas's repaint loop on any destroy path.
        CricketCanvas.loopRunning = false;
    }
    
    

    /**
     * ExitTask calls this before it releases the ad library and notifies the platform.
     */
    public final void exitGame() {
        
        CricketCanvas.loopRunning = false; 
        this.canvas.gameThread = null;
        this.destroyApp(true);
    }
}
