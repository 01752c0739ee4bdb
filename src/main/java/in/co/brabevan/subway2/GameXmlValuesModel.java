package in.co.brabevan.subway2;

/**
 * Holds one <game> entry. Any field the parser never sets stays null. The imgame field holds the
 * imgname value.
 */
public class GameXmlValuesModel {

	private String title , imgame , description;

	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setImgame(String imgname) {
		this.imgame = imgname;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getTitle() 
	{
		return title;
	}
	
	
	public String getImgame() 
	{
		return imgame;
	}
	
	public String getDescription() 
	{
		return description;
	}
	
	

}
