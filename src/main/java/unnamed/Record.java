/*
 * Plain holder for 22 free-form string values, extra1 to extra22. Each starts as null and is read
 * or written only through its own getter and setter. Implementing BaseColumns adds only the _ID
 * and _COUNT column-name constants. The class has no id field of its own and does no storage or
 * checking.
 */
package unnamed;

import android.provider.BaseColumns;

//继承BaseColumns
public class Record implements BaseColumns {

//自定义字段存放一条任意数据数据
private String extra1 = null;
/**
 * Every field stays null until its setter runs, so callers must accept null from any getter.
 */
private String extra2 = null;
private String extra3 = null;
private String extra4 = null;
private String extra5 = null;
private String extra6 = null;
private String extra7 = null;
private String extra8 = null;
private String extra9 = null;
private String extra10 = null;
private String extra11 = null;
private String extra12 = null;
private String extra13 = null;
private String extra14 = null;
private String extra15 = null;
private String extra16 = null;
private String extra17 = null;
private String extra18 = null;
private String extra19 = null;
private String extra20 = null;
private String extra21 = null;
/**
 * extra22 is the last slot; a further value needs a new field and a new accessor pair.
 */
private String extra22 = null;

/**
 * Accessors are not in numeric order: extra18 to extra20, extra22, extra16 and extra17 come first,
 * then extra1 to extra10, extra15, extra21 and extra11 to extra14.
 */
public String getExtra18() {
	return extra18;
}

public void setExtra18(String extra18) {
	// Setters store whatever they get, null or empty included, with no checks.
	this.extra18 = extra18;
}

public String getExtra19() {
	return extra19;
}

public void setExtra19(String extra19) {
	this.extra19 = extra19;
}

public String getExtra20() {
	return extra20;
}

public void setExtra20(String extra20) {
	this.extra20 = extra20;
}

public String getExtra22() {
	return extra22;
}

public void setExtra22(String extra22) {
	this.extra22 = extra22;
}

public String getExtra16() {
	return extra16;
}

public void setExtra16(String extra16) {
	this.extra16 = extra16;
}

public String getExtra17() {
	return extra17;
}


public void setExtra17(String extra17) {
	this.extra17 = extra17;
}


public String getExtra1() {
	return extra1;
}


public void setExtra1(String extra1) {
	this.extra1 = extra1;
}


public String getExtra2() {
	return extra2;
}


public void setExtra2(String extra2) {
	this.extra2 = extra2;
}


public String getExtra3() {
	return extra3;
}


public void setExtra3(String extra3) {
	this.extra3 = extra3;
}


public String getExtra4() {
	return extra4;
}


public void setExtra4(String extra4) {
	this.extra4 = extra4;
}


public String getExtra5() {
	return extra5;
}


public void setExtra5(String extra5) {
	this.extra5 = extra5;
}


public String getExtra6() {
	return extra6;
}


public void setExtra6(String extra6) {
	this.extra6 = extra6;
}


public String getExtra7() {
	return extra7;
}


public void setExtra7(String extra7) {
	this.extra7 = extra7;
}


public String getExtra8() {
	return extra8;
}


public void setExtra8(String extra8) {
	this.extra8 = extra8;
}


public String getExtra9() {
	return extra9;
}


public void setExtra9(String extra9) {
	this.extra9 = extra9;
}


public String getExtra10() {
	return extra10;
}


public void setExtra10(String extra10) {
	this.extra10 = extra10;
}


public String getExtra15() {
	return extra15;
}


public void setExtra15(String extra15) {
	this.extra15 = extra15;
}


public String getExtra21() {
	return extra21;
}


public void setExtra21(String extra21) {
	this.extra21 = extra21;
}


public String getExtra11() {
	return extra11;
}


public void setExtra11(String extra11) {
	this.extra11 = extra11;
}


public String getExtra12() {
	return extra12;
}


public void setExtra12(String extra12) {
	this.extra12 = extra12;
}


public String getExtra13() {
	return extra13;
}


public void setExtra13(String extra13) {
	this.extra13 = extra13;
}


public String getExtra14() {
	return extra14;
}


public void setExtra14(String extra14) {
	this.extra14 = extra14;
}


}
