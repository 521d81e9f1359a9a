package fr.lorlerex.quadrige3.synchro.service.client.vo;

/**
 * Kind of change applied to one object during synchronization.
 */
public enum SynchroOperationType {
	/**
	 * Indique que l'objet distant n'existe pas faire une insertion.
	 */
	INSERT,
	/**
	 * Indique que l'objet distant existe et que les données on été mises à jour.
	 */
	UPDATE,
	
	/**
	 * Indique que l'objet distant existait et qu'il a été supprimé.
	 */
	DELETE, 
	
	/**
	 * Indique que l'on a fait une duplication de l'objet.
	 */
	DUPLICATE,
	
	/**
	 * Indique que l'on ne fait pas suivre l'objet.
	 */
	IGNORE;
	
}
