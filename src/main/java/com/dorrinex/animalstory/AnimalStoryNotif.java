package com.dorrinex.animalstory;

import com.dorrinex.lib.notif.NotificationService;

/**
 * Service de notification d'arrière plan permettant d'informer le joueur de la génération d'une nouvelle vie
 * le cas échéant
 * @see com.dorrinex.lib.notif.NotificationService
 */
public class AnimalStoryNotif extends NotificationService{

	/**
	 * on spécifie toutes les variable utiles afin de définir l'affichage de la notification
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		
		_icon = R.drawable.notif;
		_tickerText = getString(R.string.app_name);
		_contentTitle = getString(R.string.app_name);
		_contentText =  getString(R.string.textNotifLife);
		_classToWakeUp = AnimalStoryActivity.class;
	}
}
