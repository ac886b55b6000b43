/*
 * Parses a reply-list JSON response into a ResponseReplySt: the top-level result code, message,
 * paging counts, leaflet title and update time, then one ReplyDataSt per element of replyList in
 * array order. Each field is copied only when its key is present and non-null, so missing keys
 * keep the defaults ResponseReplySt and ReplyDataSt provide.
 */
package com.sj.jeondangi.ds;

import com.sj.jeondangi.st.ReplyDataSt;
import com.sj.jeondangi.st.ResponseReplySt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseReplyDs 
{	
	final String FIELD_NAME_CD								= "code";
	final String FIELD_NAME_MSG							= "msg";
	
	final String FIELD_NAME_TOTAL_COUNT				= "totalCount";
	final String FIELD_NAME_COUNT							= "count";
	final String FIELD_NAME_START_INDEX				= "start";
	final String FIELD_NAME_HAS_BEFORE_REPLY_CHECK	= "isNext";
	final String FIELD_NAME_TITELE							= "title1";
	final String FIELD_NAME_UPDATE_TIME				= "uptime";
	final String FIELD_NAME_REPLY_ARRAY				= "replyList";
	final String FIELD_NAME_REPLY_KEY				= "replySeq";
	/**
	 * Item keys map as replySeq to mReplyN, hp to mNickName, cd to mRegisterDate and content to
	 * mMsg.
	 */
	final String FIELD_NAME_NICK_NAME					= "hp";
	final String FIELD_NAME_REGISTER_DATE				= "cd";
	final String FIELD_NAME_REPLY_MSG					= "content";
	

    public ResponseReplyDs()
    {
    }

    /**
     * Returns null for null or empty input. Any other input gets a new ResponseReplySt, even when
     * the text is not valid JSON, since the JSONException is only printed.
     */
    public ResponseReplySt parse(String tmpInputStream)
    {
        ResponseReplySt returnValue = null;
        
        if( tmpInputStream != null && tmpInputStream.length() >= 1 )
        {
            returnValue = new ResponseReplySt();
            JSONObject obj = null;
            
            try
            {
                obj = new JSONObject(tmpInputStream);
                
                if(obj.isNull(FIELD_NAME_CD) == false)
                {
                	returnValue.mCode = obj.getInt(FIELD_NAME_CD);
                }
                
                if(obj.isNull(FIELD_NAME_CD) == false)
                {
                	returnValue.mCode = obj.getInt(FIELD_NAME_CD);
                }
                
                if( obj.isNull(FIELD_NAME_MSG) == false )
                {
                	returnValue.mMsg = obj.getString(FIELD_NAME_MSG);
                }
                
                if( obj.isNull(FIELD_NAME_TOTAL_COUNT) == false )
                {
                	returnValue.mTotalCount = obj.getInt(FIELD_NAME_TOTAL_COUNT);
                }
                
                if( obj.isNull(FIELD_NAME_COUNT)== false )
                {
                	returnValue.mPageTotalCount = obj.getInt(FIELD_NAME_COUNT);
                }
                
                // start is kept as a string and not converted, while totalCount and count are read
                // as ints.
                if( obj.isNull(FIELD_NAME_START_INDEX) == false )
                {
                	returnValue.mFirstIndex = obj.getString(FIELD_NAME_START_INDEX);
                }
                
                if( obj.isNull(FIELD_NAME_HAS_BEFORE_REPLY_CHECK) == false )
                {
                	int isHasBeforeReply = obj.getInt(FIELD_NAME_HAS_BEFORE_REPLY_CHECK);
                	// Only the value 1 sets mIsBeforeReply; 0 or any other number gives false.
                	returnValue.mIsBeforeReply = (isHasBeforeReply == 1) ? true : false;
                }
                
	                if( obj.isNull(FIELD_NAME_TITELE) == false )
	                {
	                	returnValue.mLeafletTitle = obj.getString(FIELD_NAME_TITELE);
	                }
	                
	                if( obj.isNull(FIELD_NAME_UPDATE_TIME) == false )
	                {
	                	returnValue.mLeafletUpdateTime = obj.getString(FIELD_NAME_UPDATE_TIME);
	                }
	                
                if( obj.isNull(FIELD_NAME_REPLY_ARRAY) == false )
                {
                	JSONObject itemObj = null;
                	JSONArray arrObj = obj.getJSONArray(FIELD_NAME_REPLY_ARRAY);
                	// If one element fails to parse, the replies already added stay in
                	// mArrReplyData and the rest of the array is dropped.
                	for(int i=0; i < arrObj.length(); i++)
                	{
                		itemObj = arrObj.getJSONObject(i);
                		
                		ReplyDataSt item = new ReplyDataSt();
                		
            			if(itemObj.isNull(FIELD_NAME_REPLY_KEY) == false) 
            			{
            				item.mReplyN = itemObj.getString(FIELD_NAME_REPLY_KEY);	
            			}
            			
                		if(itemObj.isNull(FIELD_NAME_REPLY_MSG) == false) 
                		{
                			item.mMsg = itemObj.getString(FIELD_NAME_REPLY_MSG);
                		}
                		
                		if(itemObj.isNull(FIELD_NAME_NICK_NAME) == false) 
                		{
                			item.mNickName = itemObj.getString(FIELD_NAME_NICK_NAME);
                		}
                		
                		
                		if(itemObj.isNull(FIELD_NAME_REGISTER_DATE) == false) 
                		{
                			item.mRegisterDate = itemObj.getString(FIELD_NAME_REGISTER_DATE);
                		}
                		
                		returnValue.mArrReplyData.add(item);
                	}
                	
                }
            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }
        }

        return returnValue;
    }
}
