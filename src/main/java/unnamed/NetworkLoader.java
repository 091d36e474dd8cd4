package unnamed;

import java.util.Vector;

import sdk.AdSdk;

/**
 * Background loader that fetches offer lists and their images and stores them in record slots 6 to
 * 9.
 */
public final class NetworkLoader implements Runnable
{
    /**
     * Fetch path depends on adMode: 1 with forced refresh or no cache, 1 with contextual ads, 1
     * without, or 3.
     */
    public static int loadStatus;
    public static int loadCount;
    private byte[] primaryImage = null;
    private byte[] secondaryImage = null;
    private String teamOneText ;
    private String teamTwoText;
    private String summaryText ;
    private String batterText ;
    private String fielderText ;
    private String bowlerText;
    public static String[] codes = new String[8];
    public static String[] playerIds;
    public static Vector[] tableRows;
    public static String[] ballIds;
    private Vector pending;
    private byte[] tertiaryImage = null;
    
    public final void run()
    {
        
        
        try
        {
           // Runs when ads are enabled and the cache must be refreshed or is missing.
           if(AdSdk.adMode==1 && (AdSdk.forceRefresh || !AdSdk.cacheAvailable)){

                String[] reqString = buildRequestParams( OfferingSession.campaignValues[0], "-1" );
                // connectionType 1 uses the socket request on the secure base; any other value
                // uses plain HTTP.
                byte[] responseContent = AdSdk.connectionType == 1 ? AdSdk.session.socketRequest( AdSdk.getInstance().buildUrl(OfferingSession.secureBase+AdSdk.offerPath,reqString,false), "" ) : OfferingSession.httpRequest(AdSdk.getInstance().buildUrl(OfferingSession.httpBase+AdSdk.offerPath, reqString, false), "");
                teamOneText = "";
                // A null response leaves the text empty, so parsing fails and an empty record
                // overwrites the slot.
                if ( responseContent != null )
                {
                    teamOneText = new String( responseContent, "UTF-8" );
                }
                if( AdSdk.session.parseOfferings( teamOneText, false,true) )
                {
                    // Record key 8 holds the "-1" option list; its images go to slot 2 via
                    // sendRows.
                    AdSdk.session.saveRecordByKey(!AdSdk.storeAds || AdSdk.forceRefresh || !AdSdk.cacheAvailable,teamOneText,8);
                    sendRows( 2, !AdSdk.storeAds || AdSdk.forceRefresh || !AdSdk.cacheAvailable);
                }
                else
                {
                    AdSdk.session.saveRecordByKey(!AdSdk.storeAds || AdSdk.forceRefresh || !AdSdk.cacheAvailable,"",8);
                }
                // Second request for option "0", stored under key 7 with images in slot 1.
                String[] reqString1 = buildRequestParams( OfferingSession.campaignValues[0], "0" );
                byte[] responseContent1 = AdSdk.connectionType == 1 ?AdSdk.session.socketRequest( AdSdk.getInstance().buildUrl(OfferingSession.secureBase+AdSdk.offerPath,reqString1,false), "" ) : OfferingSession.httpRequest(AdSdk.getInstance().buildUrl(OfferingSession.httpBase+AdSdk.offerPath, reqString1, false), "");
                teamTwoText = "";
                if ( responseContent1 != null )
                {
                    teamTwoText = new String( responseContent1, "UTF-8" );
                }
                if( AdSdk.session.parseOfferings( teamTwoText, false,true) )
                {
                    // The store flag here is true whenever ads are not kept, a refresh is forced,
                    // or no cache exists.
                    AdSdk.session.saveRecordByKey(!AdSdk.storeAds || AdSdk.forceRefresh || !AdSdk.cacheAvailable,teamTwoText,7);
                    sendRows( 1, !AdSdk.storeAds || AdSdk.forceRefresh || !AdSdk.cacheAvailable);
                }
                else
                {
                    AdSdk.session.saveRecordByKey(!AdSdk.storeAds || AdSdk.forceRefresh || !AdSdk.cacheAvailable,"",7);
                }
               }else if((AdSdk.adMode==1) && AdSdk.contextualAds){
                  
                  // Contextual mode starts with campaign "0" and option "0", stored under key 6
                  // with images in slot 0.
                  String[] reqString3 = buildRequestParams( "0", "0" );
                  byte[] responseContent3 = AdSdk.connectionType == 1 ? AdSdk.session.socketRequest(AdSdk.getInstance().buildUrl( OfferingSession.secureBase+AdSdk.offerPath,reqString3,false), "" ) : OfferingSession.httpRequest(AdSdk.getInstance().buildUrl( OfferingSession.httpBase+AdSdk.offerPath,reqString3,false), "");
                  batterText = "";
                  if ( responseContent3 != null )
                  {
                      batterText = new String( responseContent3, "UTF-8" );
                  }

                  if( AdSdk.session.parseOfferings( batterText, true,true) )
                  {
                      AdSdk.session.saveRecordByKey(!AdSdk.storeAds || AdSdk.forceRefresh || !AdSdk.cacheAvailable,batterText,6);
                       sendRows( 0, !AdSdk.storeAds || AdSdk.forceRefresh || !AdSdk.cacheAvailable);
                  }
                  else
                  {
                      AdSdk.session.saveRecordByKey(!AdSdk.storeAds || AdSdk.forceRefresh || !AdSdk.cacheAvailable,"",6);
                  }
                 
                  // Collects one image per player id in order; null responses are kept so
                  // positions line up with playerIds.
                  Vector pendingByte= new Vector(); 
                  // playerIds must already be filled by the parse above, or this throws and falls
                  // to the catch.
                  for(int i=0;i<playerIds.length;i++){
    
                     String[]  reqParams= new String[] {"cn", AdSdk.contentName, "ca",codes[0],"in",playerIds[i],"w", AdSdk.screenWidth,"h", AdSdk.screenHeight};
                     byte[] responseImg = AdSdk.connectionType == 1 ? AdSdk.session.socketRequest(AdSdk.getInstance().buildUrl(OfferingSession.secureBase+AdSdk.imagePath,reqParams,false), "" ) : OfferingSession.httpRequest(AdSdk.getInstance().buildUrl( OfferingSession.httpBase+AdSdk.imagePath,reqParams,false), "");
                     pendingByte.insertElementAt(responseImg,i);
                  }
                  
                  // Skips saving when there are no player ids, so an empty list never overwrites
                  // stored images.
                  if(playerIds.length!=0){
                  AdSdk.session.saveImages(pendingByte,!AdSdk.storeAds || AdSdk.forceRefresh);
                  }
                  
                  // The follow-up requests use codes[0] from the contextual parse as the campaign
                  // id.
                  String[] reqStringImg1 = buildRequestParams( codes[0], "-1" );
                  byte[] responseContentImg1 = AdSdk.connectionType == 1 ? AdSdk.session.socketRequest(AdSdk.getInstance().buildUrl( OfferingSession.secureBase+AdSdk.offerPath,reqStringImg1,false), "" ) : OfferingSession.httpRequest(AdSdk.getInstance().buildUrl( OfferingSession.httpBase+AdSdk.offerPath,reqStringImg1,false), "");
                  bowlerText = "";
                  if ( responseContentImg1 != null )
                  {
                      bowlerText = new String( responseContentImg1, "UTF-8" );
                  }

                  if( AdSdk.session.parseOfferings( bowlerText, false,true) )
                  {
                      AdSdk.session.saveRecordByKey(!AdSdk.storeAds || AdSdk.forceRefresh || !AdSdk.cacheAvailable,bowlerText,8);
                       sendRows( 2, !AdSdk.storeAds || AdSdk.forceRefresh || !AdSdk.cacheAvailable);
                  }
                  else
                  {
                      AdSdk.session.saveRecordByKey(!AdSdk.storeAds || AdSdk.forceRefresh || !AdSdk.cacheAvailable,"",8);
                  }
                  String[] reqStringImg = buildRequestParams( codes[0], "0" );
                  byte[] responseContentImg = AdSdk.connectionType == 1 ? AdSdk.session.socketRequest(AdSdk.getInstance().buildUrl( OfferingSession.secureBase+AdSdk.offerPath,reqStringImg,false), "" ) : OfferingSession.httpRequest(AdSdk.getInstance().buildUrl( OfferingSession.httpBase+AdSdk.offerPath,reqStringImg,false), "");
                  fielderText = "";
                  if ( responseContentImg != null )
                  {
                      fielderText = new String( responseContentImg, "UTF-8" );
                  }

                  if( AdSdk.session.parseOfferings( fielderText, false,true) )
                  {
                      AdSdk.session.saveRecordByKey(!AdSdk.storeAds || AdSdk.forceRefresh || !AdSdk.cacheAvailable,fielderText,7);
                       sendRows( 1, !AdSdk.storeAds || AdSdk.forceRefresh || !AdSdk.cacheAvailable);
                  }
                  else
                  {
                      AdSdk.session.saveRecordByKey(!AdSdk.storeAds || AdSdk.forceRefresh || !AdSdk.cacheAvailable,"",7);
                  }
              
               }else if(AdSdk.adMode==1&& !AdSdk.contextualAds){
                  
                  // Non-contextual mode reuses the campaign value and saves only when storeAds is
                  // set.
                  String[] reqStringImg2 = buildRequestParams( OfferingSession.campaignValues[0], "-1" );
                  byte[] responseContentImg2 = AdSdk.connectionType == 1 ? AdSdk.session.socketRequest(AdSdk.getInstance().buildUrl( OfferingSession.secureBase+AdSdk.offerPath,reqStringImg2,false), "" ) : OfferingSession.httpRequest(AdSdk.getInstance().buildUrl( OfferingSession.httpBase+AdSdk.offerPath,reqStringImg2,false), "");
                  teamOneText = "";
                  if ( responseContentImg2 != null )
                  {
                      teamOneText = new String( responseContentImg2, "UTF-8" );
                  }

                  if( AdSdk.session.parseOfferings( teamOneText, false,true) )
                  {
                      AdSdk.session.saveRecordByKey(AdSdk.storeAds,teamOneText,8);
                      sendRows( 2, AdSdk.storeAds);
                      
                  }else{
                      AdSdk.session.saveRecordByKey(AdSdk.storeAds,"",8);
                  }
                  
                  String[] reqStringImg = buildRequestParams( OfferingSession.campaignValues[0], "0" );
                  byte[] responseContentImg = AdSdk.connectionType == 1 ? AdSdk.session.socketRequest(AdSdk.getInstance().buildUrl( OfferingSession.secureBase+AdSdk.offerPath,reqStringImg,false), "" ) : OfferingSession.httpRequest(AdSdk.getInstance().buildUrl( OfferingSession.httpBase+AdSdk.offerPath,reqStringImg,false), "");
                  teamTwoText = "";
                  if ( responseContentImg != null )
                  {
                      teamTwoText = new String( responseContentImg, "UTF-8" );
                  }

                  if( AdSdk.session.parseOfferings( teamTwoText, false,true) )
                  {
                      AdSdk.session.saveRecordByKey(AdSdk.storeAds,teamTwoText,7);
                      
                      sendRows( 1, AdSdk.storeAds);
                      
                  }else{
                      AdSdk.session.saveRecordByKey(AdSdk.storeAds,"",7);
                  }
                  
                 
    
                 
            }else if(AdSdk.adMode == 3){
                 // Event mode sends both campaign values and stores the result under key 9 with
                 // images in slot 3.
                 String[] eventInfo = buildRequestParams( OfferingSession.campaignValues[0], OfferingSession.campaignValues[1]);
                byte[] responseEvent = (AdSdk.connectionType == 1) ? AdSdk.session.socketRequest( AdSdk.getInstance().buildUrl(OfferingSession.secureBase+AdSdk.offerPath,eventInfo,false), "" ) : OfferingSession.httpRequest(AdSdk.getInstance().buildUrl(OfferingSession.httpBase +AdSdk.offerPath, eventInfo, false), "");
                summaryText = "";
                if ( responseEvent != null )
                {
                    summaryText = new String( responseEvent, "UTF-8" );
                } 
                if ( AdSdk.session.parseOfferings(summaryText, false,true ) )
                {
                    AdSdk.session.saveRecordByKey(AdSdk.storeAds,summaryText,9);
                   sendRows( 3, AdSdk.storeAds);
                }
                else
                {
                   AdSdk.session.saveRecordByKey(AdSdk.storeAds,"",9);

                }
            }

            // Marked loaded even when nothing was fetched, so callers never wait forever.
            AdSdk.adsLoaded = true;
            // The fetch counter stops at 2 and is saved each time it moves.
            if(AdSdk.adMode==1 && AdSdk.fetchCount<2){
            AdSdk.fetchCount=AdSdk.fetchCount+1;
            OfferingSession.saveStatus();
            }
            // The same cleanup runs in the catch, so a failed fetch still clears the thread flag
            // and sets status 1.
            OfferingSession.threadStarted = false;
            AdSdk.getInstance();
            AdSdk.setStatus(1);
        }
        catch( Exception e )
        {
            AdSdk.adsLoaded = true;
            OfferingSession.threadStarted = false;
            AdSdk.getInstance();
            AdSdk.setStatus(1);
        }
    }
    
    /**
     * Drops all parsed offer data; later sendRows or run calls need a fresh parse first.
     */
    public static void clearCache()
    {
        playerIds = null;
        ballIds = null;
        codes = null;
        tableRows = null;
    }
    
    // Downloads the images listed in tableRows and stores them in the given slot.
    private void sendRows( int ani,boolean dataQuest)
    {   
        String[] dummyCodes = codes;
        // codes[6] holds the row count; tableRows must have at least that many entries.
        int documentSize = Integer.parseInt( dummyCodes[6] );
        for( int i = 0; i < documentSize; ++i )
        {
            new Vector();
            Vector thisVector = tableRows[i];
            Vector recordOfferings = (Vector)thisVector.elementAt( 0 );
            // A row without a secondary image must not reuse the one fetched for an earlier row.
            this.tertiaryImage = null;
            // The first field of a row picks its type: 1 may skip its image, 2 always fetches it,
            // others are ignored.
            Integer elementNum = Integer.valueOf( (String)recordOfferings.elementAt( 0 ) );
            switch( elementNum.intValue() )
            {
                case 1:
                {
                    // "-1" means the row has no image, so neither image is fetched for it.
                    if( !recordOfferings.elementAt( 2 ).equals( "-1" ) )
                    {
                        String[] dummyInfo = new String[] { "cn", AdSdk.contentName, "ca", codes[0], "ii", (String)recordOfferings.elementAt( 2 ), "w", AdSdk.screenWidth, "h", AdSdk.screenHeight };
                        primaryImage = AdSdk.connectionType == 1 ? AdSdk.session.socketRequest( AdSdk.getInstance().buildUrl(OfferingSession.secureBase+AdSdk.imagePath,dummyInfo,false), "" ) : OfferingSession.httpRequest(AdSdk.getInstance().buildUrl( OfferingSession.httpBase+AdSdk.imagePath, dummyInfo, false), "" );
                        if( !recordOfferings.elementAt( 3 ).equals( "-1" ) )
                        {
                            dummyInfo = new String[] { "cn", AdSdk.contentName, "ca", codes[0], "ai", (String)recordOfferings.elementAt( 3 ), "w", AdSdk.screenWidth, "h", AdSdk.screenHeight };
                            this.tertiaryImage = AdSdk.connectionType == 1 ? AdSdk.session.socketRequest(AdSdk.getInstance().buildUrl( OfferingSession.secureBase+AdSdk.imagePath,dummyInfo,false), "" ) : OfferingSession.httpRequest(AdSdk.getInstance().buildUrl( OfferingSession.httpBase+AdSdk.imagePath, dummyInfo, false), "" );
                        }
                        if( primaryImage != null || this.tertiaryImage != null)
                        {
                          pending = new Vector();
                            
                            if( primaryImage != null )
                            {
                                pending.addElement( primaryImage );
                            }
                            if( this.tertiaryImage != null )
                            {
                                pending.addElement( this.tertiaryImage );
                            }
                            // The first row's save passes true, later rows pass false, so row 0
                            // goes first.
                            if( i == 0 )
                            {
                                AdSdk.session.saveRecordStore(dataQuest,ani,true,pending);
                            }
                            else
                            {
                               AdSdk.session.saveRecordStore(dataQuest,ani,false,pending);
                            }
                            
                        }
                    }
                }
                break;
                case 2:
                {
                    String[] dummyInfo = new String[] { "cn", AdSdk.contentName, "ca", codes[0], "ii", (String)recordOfferings.elementAt( 2 ), "w", AdSdk.screenWidth, "h", AdSdk.screenHeight };
                    secondaryImage = AdSdk.connectionType == 1 ? AdSdk.session.socketRequest(AdSdk.getInstance().buildUrl( OfferingSession.secureBase+AdSdk.imagePath,dummyInfo,false), "" ) : OfferingSession.httpRequest(AdSdk.getInstance().buildUrl( OfferingSession.httpBase+AdSdk.imagePath, dummyInfo, false), "" );
                    if( !recordOfferings.elementAt( 3 ).equals( "-1" ) )
                    {
                        dummyInfo = new String[] { "cn", AdSdk.contentName, "ca", codes[0], "ai", (String)recordOfferings.elementAt( 3 ), "w", AdSdk.screenWidth, "h", AdSdk.screenHeight };
                        this.tertiaryImage = AdSdk.connectionType == 1 ? AdSdk.session.socketRequest(AdSdk.getInstance().buildUrl( OfferingSession.secureBase+AdSdk.imagePath ,dummyInfo,false), "" ) : OfferingSession.httpRequest(AdSdk.getInstance().buildUrl( OfferingSession.httpBase+AdSdk.imagePath, dummyInfo, false), "" );
                    }
                    if( secondaryImage != null || this.tertiaryImage != null )
                    {
                        pending = new Vector();
                        if( secondaryImage != null )
                        {
                            pending.addElement( secondaryImage );
                        }
                        if( this.tertiaryImage != null )
                        {
                           pending.addElement( this.tertiaryImage );
                        }
                        if( i == 0 )
                        {
                            AdSdk.session.saveRecordStore(dataQuest,ani,true,pending);
                        }
                        else
                        {
                              AdSdk.session.saveRecordStore(dataQuest,ani,false,pending);
                        }
                    }
                }
                break;
                default:
                {
                }
            }
        }
    }
    
    /**
     * Builds the key/value pairs for an offer request; keys and values alternate, giving 9 pairs.
     */
    private static String[] buildRequestParams( String adCampaignId, String optionId )
    {
         return new String[] { "cn", AdSdk.contentName, "s", OfferingSession.serverValues[0], "ca", adCampaignId,"oi", optionId,"v", "18973", "w", AdSdk.screenWidth, "h", AdSdk.screenHeight,"ci", AdSdk.clientId  };
       
    }
}
