package at.cdes.tapestry.bo.data.cycle;

import at.cdes.bo.data.cycle.TemporaryReviewCyclePositionResult;
import at.cdes.preview.api.IMimeInputStream;
import at.cdes.tapestry.bo.data.io.UploadFileMimeInputStream;

import java.io.Serializable;

import org.apache.tapestry.request.IUploadFile;

public class TBSReviewCyclePositionResult implements Serializable  {
    static final long serialVersionUID = 1L;

	/**
	 * Transient, so after serialization this is null and getUploadData returns null.
	 */
	private transient IUploadFile uploadFile;
    private TemporaryReviewCyclePositionResult rcPositionRes;
    
    public void setReviewCyclePosition(TemporaryReviewCyclePositionResult res) {
    	this.rcPositionRes = res;
    }
    
    public TemporaryReviewCyclePositionResult getReviewCyclePositionResult() {
    	return this.rcPositionRes;
    }
    
    
	public IUploadFile getUploadFile() {
		return uploadFile;
	}

	public void setUploadFile(IUploadFile uploadFile) {
		this.uploadFile = uploadFile;
	}
	
	/**
	 * Gets the raw input stream with the current upload data. 
	 * The bytes are taken from the uploadFile member variable.
	 * 
	 * @return input stream or NULL if no upload happened so far or the upload is empty
	 */
	public IMimeInputStream getUploadData() {
		if (uploadFile == null)
			return null; // do not create input stream on null objects
		
		// A zero-size upload is treated like no upload, so callers never get an empty stream.
		if (uploadFile.getSize() <= 0)
			return null;
		
		// Each call returns a new wrapper with its own lazily opened stream.
		return new UploadFileMimeInputStream(uploadFile);
	}
	
}
