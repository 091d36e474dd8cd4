/*
 * Fetches ad offer lists and their images as a Runnable and hands them to the ad library's session
 * for parsing and storage. run picks one fetch plan from AdSdk.adMode and the cache flags. Each
 * request goes through the socket path when connectionType is 1 and through plain HTTP otherwise.
 * After each list that parses, it calls saveRowImages to pull the images that the list's rows
 * name. The rows and codes it reads sit in public static arrays that clearCache sets to null.
 * Whether run finishes or throws, it marks ads loaded, clears OfferingSession.threadStarted and
 * sets status 1.
 */
package unnamed;

import java.util.Vector;

import sdk.AdSdk;

public final class NetworkLoader implements Runnable
{
    public static int loadStatus;
    public static int loadCount;
    /**
     * Image fetched with the ii id for the current type-1 row; it is only read right after it is
     * assigned.
     */
    private byte[] type1Image = null;
    /**
     * Image fetched with the ii id for the current type-2 row. It is reassigned on every such row,
     * so a null reply is never replaced by an earlier row's image.
     */
    private byte[] type2Image = null;
    /**
     * These text fields keep the decoded reply of the latest request of each kind, or an empty
     * string when the request returned null.
     */
    private String offerText8 ;
    private String offerText7;
    private String eventText ;
    private String contextText6 ;
    private String contextText7 ;
    private String contextText8;
    /**
     * saveRowImages reads index 0 as the campaign id sent with each image request and index 6 as
     * the row count; clearCache replaces the array with null.
     */
    public static String[] codes = new String[8];
    /**
     * Ids for the images fetched one by one in run's contextual branch; an empty array means
     * nothing is saved for them.
     */
    public static String[] playerIds;
    /**
     * One entry per offer row. Element 0 of each entry is the field Vector that saveRowImages
     * reads: field 0 selects the row kind, field 2 is the id sent as ii, and field 3 is the id
     * sent as ai, with "-1" meaning none.
     */
    public static Vector[] tableRows;
    public static String[] ballIds;
    /**
     * Images of the row being saved, rebuilt for each row that yields at least one image.
     */
    private Vector rowImages;
    /**
     * Image fetched with the ai id for the current row.
     */
    private byte[] extraImage = null;
    
    /**
     * Runs at most one of four fetch plans, tested in order: a forced or cache-less refresh, a
     * contextual fetch, a plain cached fetch, or the adMode 3 event fetch. Any other adMode
     * fetches nothing but still ends with the status update below.
     */
    public final void run()
    {
        
        
        try
        {
           // This branch runs only when forceRefresh is true or no cache is available. So the
           // store flag !storeAds || forceRefresh || !cacheAvailable passed below is always true
           // here, whatever storeAds holds.
           if(AdSdk.adMode==1 && (AdSdk.forceRefresh || !AdSdk.cacheAvailable)){

                String[] params8 = buildRequestParams( OfferingSession.campaignValues[0], "-1" );
                // When connectionType is 1, the URL is built on secureBase and sent through the
                // session's socketRequest; any other value builds it on httpBase and uses
                // OfferingSession.httpRequest. Every request in this class follows the same rule.
                byte[] response8 = AdSdk.connectionType == 1 ? AdSdk.session.socketRequest( AdSdk.getInstance().buildUrl(OfferingSession.secureBase+AdSdk.offerPath,params8,false), "" ) : OfferingSession.httpRequest(AdSdk.getInstance().buildUrl(OfferingSession.httpBase+AdSdk.offerPath, params8, false), "");
                offerText8 = "";
                // A null reply leaves the text empty; it is still passed to parseOfferings, whose
                // result decides what is stored.
                if ( response8 != null )
                {
                    // Decoding with a named charset can throw UnsupportedEncodingException, which
                    // jumps to the outer catch and skips the remaining requests.
                    offerText8 = new String( response8, "UTF-8" );
                }
                if( AdSdk.session.parseOfferings( offerText8, false,true) )
                {
                    // Record key 8 holds the "-1" option list; its images go to slot 2 via
                    // saveRowImages.
                    AdSdk.session.saveRecordByKey(!AdSdk.storeAds || AdSdk.forceRefresh || !AdSdk.cacheAvailable,offerText8,8);
                    saveRowImages( 2, !AdSdk.storeAds || AdSdk.forceRefresh || !AdSdk.cacheAvailable);
                }
                else
                {
                    // When parsing fails, an empty text is saved under the same key and no images
                    // are fetched.
                    AdSdk.session.saveRecordByKey(!AdSdk.storeAds || AdSdk.forceRefresh || !AdSdk.cacheAvailable,"",8);
                }
                // Option "0" pairs with record key 7 and image slot 1 in every adMode 1 branch,
                // just as "-1" pairs with key 8.
                String[] params7 = buildRequestParams( OfferingSession.campaignValues[0], "0" );
                byte[] response7 = AdSdk.connectionType == 1 ?AdSdk.session.socketRequest( AdSdk.getInstance().buildUrl(OfferingSession.secureBase+AdSdk.offerPath,params7,false), "" ) : OfferingSession.httpRequest(AdSdk.getInstance().buildUrl(OfferingSession.httpBase+AdSdk.offerPath, params7, false), "");
                offerText7 = "";
                if ( response7 != null )
                {
                    offerText7 = new String( response7, "UTF-8" );
                }
                if( AdSdk.session.parseOfferings( offerText7, false,true) )
                {
                    AdSdk.session.saveRecordByKey(!AdSdk.storeAds || AdSdk.forceRefresh || !AdSdk.cacheAvailable,offerText7,7);
                    saveRowImages( 1, !AdSdk.storeAds || AdSdk.forceRefresh || !AdSdk.cacheAvailable);
                }
                else
                {
                    AdSdk.session.saveRecordByKey(!AdSdk.storeAds || AdSdk.forceRefresh || !AdSdk.cacheAvailable,"",7);
                }
               }else if((AdSdk.adMode==1) && AdSdk.contextualAds){
                  
                  // Campaign and option are both "0" for this list, which is stored as record key
                  // 6 with its images in slot 0.
                  String[] params6 = buildRequestParams( "0", "0" );
                  byte[] response6 = AdSdk.connectionType == 1 ? AdSdk.session.socketRequest(AdSdk.getInstance().buildUrl( OfferingSession.secureBase+AdSdk.offerPath,params6,false), "" ) : OfferingSession.httpRequest(AdSdk.getInstance().buildUrl( OfferingSession.httpBase+AdSdk.offerPath,params6,false), "");
                  contextText6 = "";
                  if ( response6 != null )
                  {
                      contextText6 = new String( response6, "UTF-8" );
                  }

                  // The second argument is true only for this list; every other parse in the class
                  // passes false.
                  if( AdSdk.session.parseOfferings( contextText6, true,true) )
                  {
                      AdSdk.session.saveRecordByKey(!AdSdk.storeAds || AdSdk.forceRefresh || !AdSdk.cacheAvailable,contextText6,6);
                       saveRowImages( 0, !AdSdk.storeAds || AdSdk.forceRefresh || !AdSdk.cacheAvailable);
                  }
                  else
                  {
                      AdSdk.session.saveRecordByKey(!AdSdk.storeAds || AdSdk.forceRefresh || !AdSdk.cacheAvailable,"",6);
                  }
                 
                  Vector contextImages= new Vector(); 
                  // playerIds is read after the record-6 parse, and one image request is made per
                  // id. A null playerIds throws here and sends control to the catch.
                  for(int i=0;i<playerIds.length;i++){
    
                     String[]  imageParams= new String[] {"cn", AdSdk.contentName, "ca",codes[0],"in",playerIds[i],"w", AdSdk.screenWidth,"h", AdSdk.screenHeight};
                     byte[] responseImg = AdSdk.connectionType == 1 ? AdSdk.session.socketRequest(AdSdk.getInstance().buildUrl(OfferingSession.secureBase+AdSdk.imagePath,imageParams,false), "" ) : OfferingSession.httpRequest(AdSdk.getInstance().buildUrl( OfferingSession.httpBase+AdSdk.imagePath,imageParams,false), "");
                     // Because i always equals the Vector's current size, insertElementAt appends.
                     // Null replies are kept too, so positions stay aligned with playerIds.
                     contextImages.insertElementAt(responseImg,i);
                  }
                  
                  if(playerIds.length!=0){
                  // forceRefresh is false in this branch, so the flag amounts to !storeAds,
                  // matching the other saves here.
                  AdSdk.session.saveImages(contextImages,!AdSdk.storeAds || AdSdk.forceRefresh);
                  }
                  
                  // The later list requests use codes[0] as their campaign id instead of
                  // campaignValues[0], so they depend on what codes holds at this point.
                  String[] params8 = buildRequestParams( codes[0], "-1" );
                  byte[] response8 = AdSdk.connectionType == 1 ? AdSdk.session.socketRequest(AdSdk.getInstance().buildUrl( OfferingSession.secureBase+AdSdk.offerPath,params8,false), "" ) : OfferingSession.httpRequest(AdSdk.getInstance().buildUrl( OfferingSession.httpBase+AdSdk.offerPath,params8,false), "");
                  contextText8 = "";
                  if ( response8 != null )
                  {
                      contextText8 = new String( response8, "UTF-8" );
                  }

                  if( AdSdk.session.parseOfferings( contextText8, false,true) )
                  {
                      AdSdk.session.saveRecordByKey(!AdSdk.storeAds || AdSdk.forceRefresh || !AdSdk.cacheAvailable,contextText8,8);
                       saveRowImages( 2, !AdSdk.storeAds || AdSdk.forceRefresh || !AdSdk.cacheAvailable);
                  }
                  else
                  {
                      AdSdk.session.saveRecordByKey(!AdSdk.storeAds || AdSdk.forceRefresh || !AdSdk.cacheAvailable,"",8);
                  }
                  String[] params7 = buildRequestParams( codes[0], "0" );
                  byte[] response7 = AdSdk.connectionType == 1 ? AdSdk.session.socketRequest(AdSdk.getInstance().buildUrl( OfferingSession.secureBase+AdSdk.offerPath,params7,false), "" ) : OfferingSession.httpRequest(AdSdk.getInstance().buildUrl( OfferingSession.httpBase+AdSdk.offerPath,params7,false), "");
                  contextText7 = "";
                  if ( response7 != null )
                  {
                      contextText7 = new String( response7, "UTF-8" );
                  }

                  if( AdSdk.session.parseOfferings( contextText7, false,true) )
                  {
                      AdSdk.session.saveRecordByKey(!AdSdk.storeAds || AdSdk.forceRefresh || !AdSdk.cacheAvailable,contextText7,7);
                       saveRowImages( 1, !AdSdk.storeAds || AdSdk.forceRefresh || !AdSdk.cacheAvailable);
                  }
                  else
                  {
                      AdSdk.session.saveRecordByKey(!AdSdk.storeAds || AdSdk.forceRefresh || !AdSdk.cacheAvailable,"",7);
                  }
              
               }else if(AdSdk.adMode==1&& !AdSdk.contextualAds){
                  
                  String[] params8 = buildRequestParams( OfferingSession.campaignValues[0], "-1" );
                  byte[] response8 = AdSdk.connectionType == 1 ? AdSdk.session.socketRequest(AdSdk.getInstance().buildUrl( OfferingSession.secureBase+AdSdk.offerPath,params8,false), "" ) : OfferingSession.httpRequest(AdSdk.getInstance().buildUrl( OfferingSession.httpBase+AdSdk.offerPath,params8,false), "");
                  offerText8 = "";
                  if ( response8 != null )
                  {
                      offerText8 = new String( response8, "UTF-8" );
                  }

                  if( AdSdk.session.parseOfferings( offerText8, false,true) )
                  {
                      AdSdk.session.saveRecordByKey(AdSdk.storeAds,offerText8,8);
                      saveRowImages( 2, AdSdk.storeAds);
                      
                  }else{
                      AdSdk.session.saveRecordByKey(AdSdk.storeAds,"",8);
                  }
                  
                  String[] params7 = buildRequestParams( OfferingSession.campaignValues[0], "0" );
                  byte[] response7 = AdSdk.connectionType == 1 ? AdSdk.session.socketRequest(AdSdk.getInstance().buildUrl( OfferingSession.secureBase+AdSdk.offerPath,params7,false), "" ) : OfferingSession.httpRequest(AdSdk.getInstance().buildUrl( OfferingSession.httpBase+AdSdk.offerPath,params7,false), "");
                  offerText7 = "";
                  if ( response7 != null )
                  {
                      offerText7 = new String( response7, "UTF-8" );
                  }

                  if( AdSdk.session.parseOfferings( offerText7, false,true) )
                  {
                      AdSdk.session.saveRecordByKey(AdSdk.storeAds,offerText7,7);
                      
                      saveRowImages( 1, AdSdk.storeAds);
                      
                  }else{
                      AdSdk.session.saveRecordByKey(AdSdk.storeAds,"",7);
                  }
                  
                 
    
                 
            }else if(AdSdk.adMode == 3){
                 // Event mode sends campaignValues[0] and campaignValues[1] as campaign and option
                 // in one request. The reply is stored under record key 9 with its images in slot
                 // 3.
                 String[] params9 = buildRequestParams( OfferingSession.campaignValues[0], OfferingSession.campaignValues[1]);
                byte[] response9 = (AdSdk.connectionType == 1) ? AdSdk.session.socketRequest( AdSdk.getInstance().buildUrl(OfferingSession.secureBase+AdSdk.offerPath,params9,false), "" ) : OfferingSession.httpRequest(AdSdk.getInstance().buildUrl(OfferingSession.httpBase +AdSdk.offerPath, params9, false), "");
                eventText = "";
                if ( response9 != null )
                {
                    eventText = new String( response9, "UTF-8" );
                } 
                if ( AdSdk.session.parseOfferings(eventText, false,true ) )
                {
                    AdSdk.session.saveRecordByKey(AdSdk.storeAds,eventText,9);
                   saveRowImages( 3, AdSdk.storeAds);
                }
                else
                {
                   AdSdk.session.saveRecordByKey(AdSdk.storeAds,"",9);

                }
            }

            // adsLoaded is set to true whether or not any list parsed.
            AdSdk.adsLoaded = true;
            // fetchCount is raised only in adMode 1 and stops at 2: from 0 it goes to 1, then to
            // 2. After that, this block is skipped and saveStatus is not called again.
            if(AdSdk.adMode==1 && AdSdk.fetchCount<2){
            AdSdk.fetchCount=AdSdk.fetchCount+1;
            OfferingSession.saveStatus();
            }
            // The catch below repeats these steps, minus the fetchCount update, so a failure
            // part-way leaves the same finished state with fewer records written.
            OfferingSession.threadStarted = false;
            AdSdk.getInstance();
            AdSdk.setStatus(1);
        }
        catch( Exception e )
        {
            // Any exception lands here and stops the remaining requests, including a failed parse
            // of codes[6] in saveRowImages.
            AdSdk.adsLoaded = true;
            OfferingSession.threadStarted = false;
            AdSdk.getInstance();
            AdSdk.setStatus(1);
        }
    }
    
    /**
     * Drops all parsed offer data; later saveRowImages or run calls need a fresh parse first.
     */
    public static void clearCache()
    {
        // Nulls rather than empty arrays are stored. Reads such as codes[0], codes[6],
        // playerIds.length or tableRows[i] before the arrays are set again throw
        // NullPointerException, which run's catch absorbs.
        playerIds = null;
        ballIds = null;
        codes = null;
        tableRows = null;
    }
    
    // Downloads the images listed in tableRows and stores them in the given slot.
    private void saveRowImages( int imageSlot,boolean storeImages)
    {   
        // codes[6] must be a decimal row count no larger than tableRows.length; a non-number or
        // too large a count throws out to run's catch. A count of 0 saves nothing.
        int rowCount = Integer.parseInt( codes[6] );
        for( int i = 0; i < rowCount; ++i )
        {
            Vector rowFields = (Vector)tableRows[i].elementAt( 0 );
            // A row without a secondary image must not reuse the one fetched for an earlier row.
            this.extraImage = null;
            // Kinds 1 and 2 fetch images; any other value leaves the row without a save.
            switch( Integer.parseInt( (String)rowFields.elementAt( 0 ) ) )
            {
                case 1:
                {
                    // A type-1 row is skipped entirely when its ii id is "-1", even if it has an
                    // ai id.
                    if( !rowFields.elementAt( 2 ).equals( "-1" ) )
                    {
                        String[] imageParams = new String[] { "cn", AdSdk.contentName, "ca", codes[0], "ii", (String)rowFields.elementAt( 2 ), "w", AdSdk.screenWidth, "h", AdSdk.screenHeight };
                        type1Image = AdSdk.connectionType == 1 ? AdSdk.session.socketRequest( AdSdk.getInstance().buildUrl(OfferingSession.secureBase+AdSdk.imagePath,imageParams,false), "" ) : OfferingSession.httpRequest(AdSdk.getInstance().buildUrl( OfferingSession.httpBase+AdSdk.imagePath, imageParams, false), "" );
                        if( !rowFields.elementAt( 3 ).equals( "-1" ) )
                        {
                            imageParams = new String[] { "cn", AdSdk.contentName, "ca", codes[0], "ai", (String)rowFields.elementAt( 3 ), "w", AdSdk.screenWidth, "h", AdSdk.screenHeight };
                            this.extraImage = AdSdk.connectionType == 1 ? AdSdk.session.socketRequest(AdSdk.getInstance().buildUrl( OfferingSession.secureBase+AdSdk.imagePath,imageParams,false), "" ) : OfferingSession.httpRequest(AdSdk.getInstance().buildUrl( OfferingSession.httpBase+AdSdk.imagePath, imageParams, false), "" );
                        }
                        // The row is saved if at least one of the two fetches returned data. The
                        // Vector holds the ii image first, then the ai image, skipping whichever
                        // is null.
                        if( type1Image != null || this.extraImage != null)
                        {
                          rowImages = new Vector();
                            
                            if( type1Image != null )
                            {
                                rowImages.addElement( type1Image );
                            }
                            if( this.extraImage != null )
                            {
                                rowImages.addElement( this.extraImage );
                            }
                            // true goes only with row index 0, not with the first row that
                            // actually produced images. If row 0 is skipped, every call for this
                            // slot gets false.
                            if( i == 0 )
                            {
                                AdSdk.session.saveRecordStore(storeImages,imageSlot,true,rowImages);
                            }
                            else
                            {
                               AdSdk.session.saveRecordStore(storeImages,imageSlot,false,rowImages);
                            }
                            
                        }
                    }
                }
                break;
                case 2:
                {
                    // Unlike type 1, a type-2 row always requests its ii image, even when field 2
                    // is "-1".
                    String[] imageParams = new String[] { "cn", AdSdk.contentName, "ca", codes[0], "ii", (String)rowFields.elementAt( 2 ), "w", AdSdk.screenWidth, "h", AdSdk.screenHeight };
                    type2Image = AdSdk.connectionType == 1 ? AdSdk.session.socketRequest(AdSdk.getInstance().buildUrl( OfferingSession.secureBase+AdSdk.imagePath,imageParams,false), "" ) : OfferingSession.httpRequest(AdSdk.getInstance().buildUrl( OfferingSession.httpBase+AdSdk.imagePath, imageParams, false), "" );
                    if( !rowFields.elementAt( 3 ).equals( "-1" ) )
                    {
                        imageParams = new String[] { "cn", AdSdk.contentName, "ca", codes[0], "ai", (String)rowFields.elementAt( 3 ), "w", AdSdk.screenWidth, "h", AdSdk.screenHeight };
                        this.extraImage = AdSdk.connectionType == 1 ? AdSdk.session.socketRequest(AdSdk.getInstance().buildUrl( OfferingSession.secureBase+AdSdk.imagePath ,imageParams,false), "" ) : OfferingSession.httpRequest(AdSdk.getInstance().buildUrl( OfferingSession.httpBase+AdSdk.imagePath, imageParams, false), "" );
                    }
                    if( type2Image != null || this.extraImage != null )
                    {
                        rowImages = new Vector();
                        if( type2Image != null )
                        {
                            rowImages.addElement( type2Image );
                        }
                        if( this.extraImage != null )
                        {
                           rowImages.addElement( this.extraImage );
                        }
                        if( i == 0 )
                        {
                            AdSdk.session.saveRecordStore(storeImages,imageSlot,true,rowImages);
                        }
                        else
                        {
                              AdSdk.session.saveRecordStore(storeImages,imageSlot,false,rowImages);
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
     * Builds alternating name/value entries: content name, first server value, campaign, option, a
     * fixed v value, screen size and client id. Every offer-list request in run uses it.
     */
    private static String[] buildRequestParams( String adCampaignId, String optionId )
    {
         return new String[] { "cn", AdSdk.contentName, "s", OfferingSession.serverValues[0], "ca", adCampaignId,"oi", optionId,"v", "18973", "w", AdSdk.screenWidth, "h", AdSdk.screenHeight,"ci", AdSdk.clientId  };
       
    }
}
