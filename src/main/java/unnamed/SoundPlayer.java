/*
 * Loads bundled sound clips into prefetched players once, at construction, and plays them by
 * index. playClip stops the clip it last started, then starts the requested one and records its
 * index. Nothing plays unless the MIDlet's soundEnabled is 1.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class SoundPlayer
{
    Player[] players;
    private int currentIndex = 0;
    private Cricket midlet;
    private String[] clipPaths;
    
    public SoundPlayer(Cricket midlet)
    {
        // playClip ids index this array. The first two entries are created as MIDI, the rest as
        // AMR, and index 0 is the one that loops.
        this.clipPaths = new String[] { "/title.mid", "/out.mid", "/howzatt.amr", "/crowd.amr", "/Bat_Strike_2.amr", "/Bat_Strike_Six.amr", "/Shot_n_applause.amr", "/no_ball.amr", "/wide.amr", "/out.amr", "/start.amr"};
        try{
            this.midlet = midlet;
            this.players = new Player[this.clipPaths.length];
            InputStream clipStream = null;
            // If a clip fails to load, the exception leaves this loop early and later players stay
            // null; playClip's catch then absorbs the failure for those ids.
            for (int i = 0;i<this.clipPaths.length; i++)
            {
                clipStream = this.getClass().getResourceAsStream(clipPaths[i]);
                if(i<2){
                    this.players[i] = Manager.createPlayer(clipStream,"audio/midi");
                }else{
                    this.players[i] = Manager.createPlayer(clipStream,"audio/amr");
                }
                
                this.players[i].realize();
                this.players[i].prefetch();
                if( i == 0){
                         // A loop count of -1 repeats the first clip until it is stopped; every
                         // other clip plays once.
                         this.players[i].setLoopCount(-1);  
                }else{
                        this.players[i].setLoopCount(1); 
                }
            }
            clipStream.close();
        }catch(Exception e){
                System.out.println("Execption in SoundPlayer "+e);
        }
    }
    
    public final void stopCurrent()
    {
        try
        {
            // Only the clip at currentIndex is checked; the index starts at 0, before anything has
            // played.
            if (players[this.currentIndex].getState() == Player.STARTED)
            {
                players[this.currentIndex].stop();
            }
        }
        catch( Exception e)
        {
          
        }
    }
    
    public final void playClip(int id)
    {
    try{
            if(this.midlet.soundEnabled == 1){
                this.stopCurrent();
                this.players[id].start();
                this.currentIndex = id;
            }
    	}catch(Exception e){
            System.out.println(">**>:"+ e);
    	}
    }
}
