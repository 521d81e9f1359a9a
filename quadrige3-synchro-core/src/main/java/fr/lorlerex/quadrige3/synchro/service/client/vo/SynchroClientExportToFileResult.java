/*
 * Describes an export written to a file. It keeps the same contexts, date and multimap as the
 * plain export result, but holds the output file instead of a directory and has no server result.
 * The setters store references unchanged. getDataResult and getReferentialResult read through the
 * stored contexts and yield null until the matching context is set.
 */
package fr.lorlerex.quadrige3.synchro.service.client.vo;

import com.google.common.collect.Multimap;

import fr.lorlerex.common.synchro.service.SynchroResult;
import fr.lorlerex.quadrige3.synchro.service.data.DataSynchroContext;
import fr.lorlerex.quadrige3.synchro.service.referential.ReferentialSynchroContext;

import java.io.File;
import java.util.Date;

public class SynchroClientExportToFileResult {
	
	private DataSynchroContext dataContext;
	private ReferentialSynchroContext referentialContext;
	private Date synchronizationDate;
	/**
	 * Stored as given. Nothing here checks that the file exists or was written.
	 */
	private File file;
    private Multimap<String, String> pksToRevert;

	public DataSynchroContext getDataContext() {
		return dataContext;
	}

	public void setDataContext(DataSynchroContext dataContext) {
		this.dataContext = dataContext;
	}

	public ReferentialSynchroContext getReferentialContext() {
		return referentialContext;
	}

	public void setReferentialContext(ReferentialSynchroContext referentialContext) {
		this.referentialContext = referentialContext;
	}

	/**
	 * Null when the data context is unset; otherwise the context's result at the time of the call.
	 */
	public SynchroResult getDataResult() {
		if (dataContext == null) {
			return null;
		}
		return dataContext.getResult();
	}

	/**
	 * Null when the referential context is unset, so callers must handle an export that ran only
	 * the data part.
	 */
	public SynchroResult getReferentialResult() {
		if (referentialContext == null) {
			return null;
		}
		return referentialContext.getResult();
	}

	public Date getSynchronizationDate() {
		return synchronizationDate;
	}

	public void setSynchronizationDate(Date synchronizationDate) {
		this.synchronizationDate = synchronizationDate;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

    /**
     * The same multimap instance that was set is returned. It is not copied.
     */
    public Multimap<String, String> getPksToRevert() {
        return pksToRevert;
    }

    public void setPksToRevert(Multimap<String, String> pksToRevert) {
        this.pksToRevert = pksToRevert;
    }
}
