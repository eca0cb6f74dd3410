package gui;

/**
 * One row of the chooser list.
 */
class select0rItem {
	String title;
	String info;
	String category;

	select0rItem(String title, String info, String category) {
		this.title = title;
		this.info = info;
		this.category = category;
	}
}
