/*
 * Models a request envelope made of a request kind, a session id, a function name and a Parameters
 * object. Parameters holds a UserExecute with the user id and an InputData with the operation's
 * inputs. The snake_case names request, session_id, function, parameters, userExecute and user_id
 * match the keys DailyLoginActivity puts by hand into its JSON request. Unlike the other reward
 * classes, none of these types implement Serializable.
 */
package com.dordetra.freeapp2021.entity.reward;

public class InputModel {
    public String request;
    public String session_id;
    public String function;
    public Parameters parameters;

    public String getFunction() {
        return function;
    }

    public Parameters getParameters() {
        return parameters;
    }

    public String getRequest() {
        return request;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public InputModel(){

    }

    public InputModel(String request, String session_id, String function, Parameters parameters) {
        this.request = request;
        this.session_id = session_id;
        this.function = function;
        this.parameters = parameters;
    }

    /**
     * The nested classes are static, so they can be built without an InputModel instance, e.g. new
     * InputModel.Parameters(userExecute, inputData).
     */
    public static class Parameters{

        public InputData getInputData() {
            return inputData;
        }

        public UserExecute getUserExecute() {
            return userExecute;
        }

        public void setInputData(InputData inputData) {
            this.inputData = inputData;
        }

        public void setUserExecute(UserExecute userExecute) {
            this.userExecute = userExecute;
        }

        public UserExecute userExecute;
        public InputData inputData;

        public Parameters(){

        }

        public Parameters(UserExecute userExecute, InputData inputData) {
            this.userExecute = userExecute;
            this.inputData = inputData;
        }
    }
    public static class UserExecute{

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String user_id;

        public UserExecute(){

        }

        public UserExecute(String user_id) {
            this.user_id = user_id;
        }
    }
    /**
     * Every input is kept as a String, amount and btcPrice included, so any numeric parsing is
     * left to whoever reads these fields.
     */
    public static class InputData{

        public String number;
        public String operatorSlug;
        public String valuePackage;
        public String email;
        public String amount;
        public String country;
        public String btcPrice;
        /**
         * package_name has a setter but no getter, so it can only be read through the public
         * field.
         */
        public String package_name;

        public String getAmount() {
            return amount;
        }

        public String getBtcPrice() {
            return btcPrice;
        }

        public String getCountry() {
            return country;
        }

        public String getEmail() {
            return email;
        }

        public String getNumber() {
            return number;
        }

        public String getOperatorSlug() {
            return operatorSlug;
        }

        public String getValuePackage() {
            return valuePackage;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBtcPrice(String btcPrice) {
            this.btcPrice = btcPrice;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setOperatorSlug(String operatorSlug) {
            this.operatorSlug = operatorSlug;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public void setValuePackage(String valuePackage) {
            this.valuePackage = valuePackage;
        }

        public InputData(){

        }

        /**
         * This constructor does not set country, btcPrice or package_name. They stay null until
         * their setters are called.
         */
        public InputData(String number, String operatorSlug, String valuePackage, String email, String amount) {
            this.number = number;
            this.operatorSlug = operatorSlug;
            this.valuePackage = valuePackage;
            this.email = email;
            this.amount = amount;
        }
    }

}
