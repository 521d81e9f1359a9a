/*
 * Records the outcome of an import read from a file. It keeps the referential and data contexts,
 * the source file, and two independent synchronization dates, one per part, where the export
 * results keep a single date. Getters return stored references unchanged. The two result accessors
 * read through the contexts and return null for any part whose context was never set.
 */
package fr.lorlerex.quadrige3.synchro.service.client.vo;

import fr.lorlerex.common.synchro.service.SynchroResult;
import fr.lorlerex.quadrige3.synchro.service.data.DataSynchroContext;
import fr.lorlerex.quadrige3.synchro.service.referential.ReferentialSynchroContext;

import java.io.File;
import java.util.Date;

public class SynchroClientImportFromFileResult {
	
	private ReferentialSynchroContext referentialContext;
	private DataSynchroContext dataContext;
	/**
	 * Separate from the data date; setting one leaves the other untouched, so either may stay null
	 * if its part did not run.
	 */
	private Date referentialSynchronizationDate;
	private Date dataSynchronizationDate;
	/**
	 * Stored as given, with no check that it exists or was fully read.
	 */
	private File file;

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
	 * Null without a referential context. Otherwise it is read live from the context on each call.
	 */
	public SynchroResult getReferentialResult() {
		if (referentialContext == null) {
			return null;
		}
		return referentialContext.getResult();
	}

	/**
	 * Null without a data context, so a referential-only import yields a null data result.
	 */
	public SynchroResult getDataResult() {
		if (dataContext == null) {
			return null;
		}
		return dataContext.getResult();
	}


	public Date getReferentialSynchronizationDate() {
		return referentialSynchronizationDate;
	}

	public void setReferentialSynchronizationDate(Date referentialSynchronizationDate) {
		this.referentialSynchronizationDate = referentialSynchronizationDate;
	}

	public Date getDataSynchronizationDate() {
		return dataSynchronizationDate;
	}

	public void setDataSynchronizationDate(Date dataSynchronizationDate) {
		this.dataSynchronizationDate = dataSynchronizationDate;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}
}
