/*
 * Same shape as the file import result but without a file. It keeps the referential and data
 * contexts plus one synchronization date per part. The setters store references unchanged. Each
 * result accessor returns null until its context is set, then delegates to that context on every
 * call.
 */
package fr.lorlerex.quadrige3.synchro.service.client.vo;

import fr.lorlerex.common.synchro.service.SynchroResult;
import fr.lorlerex.quadrige3.synchro.service.data.DataSynchroContext;
import fr.lorlerex.quadrige3.synchro.service.referential.ReferentialSynchroContext;

import java.util.Date;

public class SynchroClientImportResult {
	
	private ReferentialSynchroContext referentialContext;
	private DataSynchroContext dataContext;
	/**
	 * Independent of the data date below; each is only what its setter last stored, or null if
	 * never set.
	 */
	private Date referentialSynchronizationDate;
	private Date dataSynchronizationDate;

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
	 * Returns null with no referential context, so callers must check before reading the result.
	 */
	public SynchroResult getReferentialResult() {
		if (referentialContext == null) {
			return null;
		}
		return referentialContext.getResult();
	}

	/**
	 * Null when no data context was set; otherwise the data context's current result.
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

}
