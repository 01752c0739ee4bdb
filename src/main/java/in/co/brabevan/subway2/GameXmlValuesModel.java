package in.co.brabevan.subway2;

/**
 * Holds one <game> entry. Any field the parser never sets stays null.
 */
public class GameXmlValuesModel {

	private String title , imgname , description;

	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setImgname(String imgname) {
		this.imgname = imgname;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getTitle() 
	{
		return title;
	}
	
	
	public String getImgname() 
	{
		return imgname;
	}
	
	public String getDescription() 
	{
		return description;
	}
	
	

}
